// Stand-in for the SMS-verification SDK's EventHandler: the app subclasses it and overrides afterEvent.
package cn.smssdk;

public class EventHandler {

    /**
     * event is SMSSDK.EVENT_*, result SMSSDK.RESULT_COMPLETE or RESULT_ERROR; data is the answer
     * (a HashMap for a verified code) or the Throwable of a failure.
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
