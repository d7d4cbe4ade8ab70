/*
 * Shows the start screen: a full-screen list of thirteen Arabic phrases that fades in, a slide-out
 * menu panel and a rate prompt. Tapping a row opens TasbihCounter4 with that row's phrase in the
 * EXTRA_T extra, while zeker1 to zeker3 open three other counter screens. Whether the menu is open
 * is stored only in the menu button's text, "1" for closed and "2" for open, and toggleMenu flips
 * it. The menu button, more-apps, share and rate actions all call toggleMenu. Before the rate
 * dialog is shown, onCreate records the install date and the launch count in the rate preferences
 * file and then decides whether to show the dialog.
 */
package com.mivinia.tasbihat;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.tasbih.ui.MoreAppsActivity;
import app.tasbih.ui.TasbihAdapter;
import app.tasbih.ui.TasbihPhrase;

import rate.prompt.AppRate;
import rate.prompt.PreferenceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every view field is null until onCreate looks it up, so toggleMenu and the listeners can only
 * run after onCreate has set them.
 */
public class TasbihIndex extends Activity {

    public List<TasbihPhrase> tasbihPhrases;
    public ListView tasbihListView;
    public LinearLayout rootLayout;
    public Button menuButton;
    public LinearLayout navLayout;
    public ImageView moreApps;
    public ImageView share;
    public ImageView rate;
    public Animation anim;
    public Animation rotate;
    public Animation rotate2;
    /**
     * One-based number of the last tapped row, written by the item click listener as list position
     * plus one and compared there with 1 to 13.
     */
    public int pos;
    public ObjectAnimator fadeInAnimator;

    /**
     * Opens the Tasbih screen. The View argument is the clicked view and is not read here, which
     * is also true of zeker2 and zeker3.
     */
    public void zeker1(View view) {
        Intent intent1 = new Intent(this, Tasbih.class);
        startActivity(intent1);
    }

    public void zeker2(View view) {
        Intent intent2 = new Intent(this, TasbihCounter2.class);
        startActivity(intent2);
    }

    public void zeker3(View view) {
        Intent intent3 = new Intent(this, TasbihCounter3.class);
        startActivity(intent3);
    }

    /**
     * Uses the menu button's text as the open/closed flag. "1" means the panel is hidden and this
     * call opens it, and "2" means it is shown and this call closes it. Each branch swaps the
     * text, so the next call takes the other branch. Any other text only makes the panel visible,
     * with no animation and no change to the text.
     */
    public static void toggleMenu(TasbihIndex t) {
        String btnText = t.menuButton.getText().toString();
        // Set visible before either branch so the slide animation runs on a visible view. In the
        // "2" branch the panel is set back to INVISIBLE right after its animation has been
        // started.
        t.navLayout.setVisibility(View.VISIBLE);
        if (btnText.equals("1")) {

            t.anim = AnimationUtils.loadAnimation(t, R.anim.menu_up);
            t.navLayout.startAnimation(t.anim);
            t.rotate = AnimationUtils.loadAnimation(t, R.anim.rot);
            t.menuButton.startAnimation(t.rotate);
            // The arrow image and the text flag change together, so the button's look always
            // matches the branch the next tap will take.
            t.menuButton.setBackgroundResource(R.drawable.nav_down);
            t.menuButton.setText("2");

        } else if (btnText.equals("2")) {

            t.anim = AnimationUtils.loadAnimation(t, R.anim.menu_down);
            t.navLayout.startAnimation(t.anim);
            t.rotate2 = AnimationUtils.loadAnimation(t, R.anim.rot_back);
            t.menuButton.startAnimation(t.rotate2);
            t.navLayout.setVisibility(View.INVISIBLE);
            t.menuButton.setBackgroundResource(R.drawable.nav_up);
            t.menuButton.setText("1");

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbih_index);
        //____hide status bar____________________//
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rootLayout = findViewById(R.id.lay);
        //_____fade effect_______________//
        fadeInAnimator = ObjectAnimator.ofFloat(rootLayout, "alpha", 0f, 1f);
        // The animation starts at alpha 0, so the whole screen is invisible at first and only
        // reaches full opacity after 1000 ms.
        fadeInAnimator.setDuration(1000);
        fadeInAnimator.start();
        menuButton = findViewById(R.id.btn_menu);
        navLayout = findViewById(R.id.lay_nav);
        // Hidden at start. Only toggleMenu's "1" branch reveals it, so the button's initial text
        // decides whether the first tap opens the panel.
        navLayout.setVisibility(View.INVISIBLE);

        moreApps = findViewById(R.id.more_apps);
        rate = findViewById(R.id.rate_me);
        share = findViewById(R.id.share_me);

        tasbihListView = findViewById(R.id.tasbihList);

        // The click handler below depends on this row order: row index 0 is pos 1, and so on up to
        // index 12, which is pos 13.
        tasbihPhrases = new ArrayList<>();
        tasbihPhrases.add(new TasbihPhrase("أستغفر الله "));
        tasbihPhrases.add(new TasbihPhrase("لا إله إلا الله وحده لا شريك له ، له الملك وله الحمد ، يحيي ويميت وهو على كل شئ قدير "));
        tasbihPhrases.add(new TasbihPhrase("سبحان الله "));
        tasbihPhrases.add(new TasbihPhrase("الحمد لله"));
        tasbihPhrases.add(new TasbihPhrase("الله أكبر "));
        tasbihPhrases.add(new TasbihPhrase("اللهم أنت ربي لا إله إلا أنت خَلَقتني وأنا عَبْدُك وأنا على عهدك ووعدك ما استطعت أعوذ بك من شر ما صنعت أبوء لك بنعمتك علي وأبوء بذنبي فاغفر لي فإنه لا يغفر الذنوب إلا أنت"));
        tasbihPhrases.add(new TasbihPhrase("حسبي الله لا إله إلا هو عليه توكلت وهو رب العرش العظيم "));
        tasbihPhrases.add(new TasbihPhrase("يا حي يا قيوم برحمتك أستغيث أصلح لي شأني كُله ولا تَكِلْني إلى نفسي طرفة عين"));
        tasbihPhrases.add(new TasbihPhrase("سبحان الله وبحمده"));
        tasbihPhrases.add(new TasbihPhrase("سبحان الله وبحمده عدد خلقهِ ورِضَا نفسِهِ وزِنُة عَرشِهِ ومِداد كلماته"));
        tasbihPhrases.add(new TasbihPhrase("أستغفر الله وأتوب إليه "));
        tasbihPhrases.add(new TasbihPhrase("اللهم صل وسلم على نبينا محمد "));
        tasbihPhrases.add(new TasbihPhrase("عداد فارغ"));

        // The adapter draws each TasbihPhrase with the my_tasbih row layout and keeps the same
        // order as the list.
        TasbihAdapter adapter = new TasbihAdapter(this, R.layout.my_tasbih, tasbihPhrases);
        tasbihListView.setAdapter(adapter);


        // deliver the text of the selected Tasbih to TasbihCounter4 Activity
        tasbihListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Example: tapping the third row gives position 2, so pos is 3 and the third
                // branch sends its phrase. Each branch repeats its row's phrase as its own
                // literal, so changing a row's text also means changing the matching branch. A pos
                // outside 1 to 13 matches no branch and starts nothing.
                pos = position + 1;
                if (pos == 1) {
                    Intent intent = new Intent(TasbihIndex.this, TasbihCounter4.class);
                    intent.putExtra("EXTRA_T", "أستغفر الله");
                    startActivity(intent);
                }
                if (pos == 2) {
                    Intent intent = new Intent(TasbihIndex.this, TasbihCounter4.class);
                    intent.putExtra("EXTRA_T", "لا إله إلا الله وحده لا شريك له ، له الملك وله الحمد ، يحيي ويميت وهو على كل شئ قدير ");
                    startActivity(intent);
                }
                if (pos == 3) {
                    Intent intent = new Intent(TasbihIndex.this, TasbihCounter4.class);
                    intent.putExtra("EXTRA_T", "سبحان الله");
                    startActivity(intent);
                }
                if (pos == 4) {
                    Intent intent = new Intent(TasbihIndex.this, TasbihCounter4.class);
                    intent.putExtra("EXTRA_T", "الحمد لله");
                    startActivity(intent);
                }
                if (pos == 5) {
                    Intent intent = new Intent(TasbihIndex.this, TasbihCounter4.class);
                    intent.putExtra("EXTRA_T", "الله أكبر");
                    startActivity(intent);
                }
                if (pos == 6) {
                    Intent intent = new Intent(TasbihIndex.this, TasbihCounter4.class);
                    intent.putExtra("EXTRA_T", "اللهم أنت ربي لا إله إلا أنت خَلَقتني وأنا عَبْدُك وأنا على عهدك ووعدك ما استطعت أعوذ بك من شر ما صنعت أبوء لك بنعمتك علي وأبوء بذنبي فاغفر لي فإنه لا يغفر الذنوب إلا أنت");
                    startActivity(intent);
                }
                if (pos == 7) {
                    Intent intent = new Intent(TasbihIndex.this, TasbihCounter4.class);
                    intent.putExtra("EXTRA_T", "حسبي الله لا إله إلا هو عليه توكلت وهو رب العرش العظيم");
                    startActivity(intent);
                }
                if (pos == 8) {
                    Intent intent = new Intent(TasbihIndex.this, TasbihCounter4.class);
                    intent.putExtra("EXTRA_T", "يا حي يا قيوم برحمتك أستغيث أصلح لي شأني كُله ولا تَكِلْني إلى نفسي طرفة عين");
                    startActivity(intent);
                }
                if (pos == 9) {
                    Intent intent = new Intent(TasbihIndex.this, TasbihCounter4.class);
                    intent.putExtra("EXTRA_T", "سبحان الله وبحمده");
                    startActivity(intent);
                }
                if (pos == 10) {
                    Intent intent = new Intent(TasbihIndex.this, TasbihCounter4.class);
                    intent.putExtra("EXTRA_T", "سبحان الله وبحمده عدد خلقهِ ورِضَا نفسِهِ وزِنُة عَرشِهِ ومِداد كلماته");
                    startActivity(intent);
                }
                if (pos == 11) {
                    Intent intent = new Intent(TasbihIndex.this, TasbihCounter4.class);
                    intent.putExtra("EXTRA_T", "أستغفر الله وأتوب إليه");
                    startActivity(intent);
                }
                if (pos == 12) {
                    Intent intent = new Intent(TasbihIndex.this, TasbihCounter4.class);
                    intent.putExtra("EXTRA_T", "اللهم صل وسلم على نبينا محمد");
                    startActivity(intent);
                }
                if (pos == 13) {
                    // The last row sends an empty string as EXTRA_T instead of a phrase.
                    Intent intent = new Intent(TasbihIndex.this, TasbihCounter4.class);
                    intent.putExtra("EXTRA_T", "");
                    startActivity(intent);
                }
            }
        });


        //________more____apps_____________//
        moreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MoreAppsActivity is started first, and toggleMenu runs after it, so the panel's
                // state has already flipped when this screen comes back.
                Intent intent = new Intent(TasbihIndex.this, MoreAppsActivity.class);
                TasbihIndex.this.startActivity(intent);
                TasbihIndex.toggleMenu(TasbihIndex.this);
            }
        });
        //___________share___________//
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share toggles the menu first. It then builds a plain-text ACTION_SEND whose
                // subject is the app name and whose body is a fixed Arabic message with the store
                // link.
                TasbihIndex.toggleMenu(TasbihIndex.this);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareSub = getString(R.string.app_name);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                String shareBody = "أعجبني هذا التطبيق وأحببت أن أشاركه معك.\n" +
                        "نتمنى على الله أن يوفقكم لاستخدامه وأن لا يحرمنا أجره.\n https://play.google.com/store/apps/details?id=com.mivinia.tasbihat";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // createChooser lets the user pick any app that accepts the text share, under the
                // title "choose app", instead of going straight to one default handler.
                startActivity(Intent.createChooser(shareIntent, "choose app"));
            }
        });
        // rate dialog: record install date and launch count, then show the dialog when due
        AppRate appRate = AppRate.getInstance(this);
        // These settings feed the gate below: launchTimes = 2 is compared with the stored launch
        // count, installDays = 1 goes with the install date, and remindInterval = 2 goes with the
        // remind interval.
        appRate.installDays = 1;
        appRate.launchTimes = 2;
        appRate.remindInterval = 2;
        // getLong returns 0 when the key is missing, so the install date is written only on the
        // first run and then kept. It is stored before the gate below, so the install-date check
        // never reads a missing value.
        if (appRate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getLong("android_rate_install_date", 0L) == 0L) {
            SharedPreferences.Editor installEditor = appRate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).edit();
            installEditor.putLong("android_rate_install_date", new Date().getTime());
            installEditor.apply();
        }
        // launchTimes is the stored launch count plus one. onCreate also runs when the activity is
        // recreated, for example on rotation, so that adds to the value too.
        int launchTimes = PreferenceHelper.getLaunchTimes(appRate.context) + 1;
        // The new count is written back under the same file and key it was read from, so each
        // onCreate raises it by one.
        SharedPreferences.Editor launchEditor = appRate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).edit();
        launchEditor.putInt("android_rate_launch_times", launchTimes);
        // apply() writes to disk later but updates the in-memory preferences at once, so the read
        // of the launch count in the gate below already sees this launch.
        launchEditor.apply();
        // When alwaysShow is set, it alone shows the dialog. Otherwise every test must hold: the
        // agree flag (which defaults to true), the launch count at least launchTimes, and the two
        // isOverDate checks on the stored dates.
        if (appRate.alwaysShow
                || (appRate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE)
                        .getBoolean("android_rate_is_agree_show_dialog", true)
                && PreferenceHelper.getLaunchTimes(appRate.context) >= appRate.launchTimes
                && AppRate.isOverDate(appRate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE)
                        .getLong("android_rate_install_date", 0L), appRate.installDays)
                && AppRate.isOverDate(appRate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE)
                        .getLong("android_rate_remind_interval", 0L), appRate.remindInterval))) {
            // Example with launchTimes 2: on a first run the count is stored as 1, so without
            // alwaysShow the count test fails and no dialog appears. From the second onCreate on
            // the count is 2 or more, and only the agree flag and the two date checks decide.
            // Because of the short-circuit ||, alwaysShow being true skips every preference read.
            appRate.showRateDialog(this);
        }

        //__________rate___on___play___store_____________//
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike more-apps, the rate action toggles the menu before it opens the store.
                toggleMenu(TasbihIndex.this);
                try {
                    // The market: scheme needs an installed app that handles it, and the package
                    // id comes from getOpPackageName. If no app handles it, startActivity throws
                    // ActivityNotFoundException and the catch opens the same store listing as a
                    // web page.
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getOpPackageName()));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mivinia.tasbihat"));
                    startActivity(rateIntent);
                }
            }
        });
        // The menu button only calls toggleMenu, which keeps the open/closed state in this
        // button's own text and flips it on each tap.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TasbihIndex.toggleMenu(TasbihIndex.this);
            }
        });

    }

}
