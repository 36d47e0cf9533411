/*
 * Holds one input dialog and one question dialog, both created with the factory, and hands out the
 * same instances on every call.
 */
package talvatra;

public class DialogFactory {
    private final InputDialog inputDialog = new InputDialog();
    private final QuestionDialog questionDialog = new QuestionDialog();

    public InputDialog getInputDialog() {
        return inputDialog;
    }

    public QuestionDialog getQuestionDialog() {
        return questionDialog;
    }
}
