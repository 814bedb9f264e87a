package tw.com.prilador.whoisundercover.bean;

/**
 * A player's name as it was entered.
 */
public class EditModel {
    private String editTextValue;

    public EditModel(String editTextValue) {
        this.editTextValue = editTextValue;
    }

    public String getEditTextValue() {
        return editTextValue;
    }
}
