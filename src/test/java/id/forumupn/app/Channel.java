/*
 * Test helper playing the Dart side: sends one call over MainActivity's messenger and gives its
 * answer, an error as "error:CODE" and not implemented as "notImplemented".
 */
package id.forumupn.app;

import java.util.Map;

import unnamed.ChannelMethodCall;
import unnamed.InstallListener;

final class Channel implements InstallListener {
    Object answer;

    static Object call(MainActivity activity, String channel, String method, Map<String, Object> arguments) {
        Channel reply = new Channel();
        activity.messenger.send(channel, new ChannelMethodCall(method, arguments), reply);
        return reply.answer;
    }

    static Object updates(MainActivity activity, String method, Map<String, Object> arguments) {
        return call(activity, "id.forumupn.app/updates", method, arguments);
    }

    public void success(Object result) {
        answer = result;
    }

    public void error(String code, String message, Object details) {
        answer = "error:" + code;
    }

    public void notImplemented() {
        answer = "notImplemented";
    }
}
