/*
 * Holds a phrase's text in a public field that can be changed; toString returns it unchanged, so
 * the rows show the raw text.
 */
package app.tasbih.ui;

/**
 * One phrase of the index list. The adapter shows it through toString.
 */
public class TasbihPhrase {
    public String text;

    public TasbihPhrase(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
