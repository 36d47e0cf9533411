/*
 * A command handler constructed with a feedback service, an Executor and dialogs.
 */
package talvatra;

import java.util.concurrent.Executor;

public class SendFeedbackHandler implements CommandHandler {
    public SendFeedbackHandler(FeedbackService feedbackService, Executor executor, Dialogs dialogs) {
    }
}
