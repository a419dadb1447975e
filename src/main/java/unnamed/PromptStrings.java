/*
 * The prompt's texts: its title, the reason shown under it, and the text of the cancel button
 * shown when the device credential is not allowed.
 */
package unnamed;

public final class PromptStrings {
    public final String title;
    public final String reason;
    public final String cancelButton;

    public PromptStrings(String title, String reason, String cancelButton) {
        this.title = title;
        this.reason = reason;
        this.cancelButton = cancelButton;
    }
}
