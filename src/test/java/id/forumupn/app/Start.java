/*
 * The README's start command: launches MainActivity under Robolectric and, as the Dart side,
 * sends getInstallState and getUpdateDirectory over its messenger, printing the answers.
 */
package id.forumupn.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChannelMethodCall;
import unnamed.InstallListener;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // setup() takes the activity through create, start and resume before any call is sent.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each method is sent with null arguments, and the listener prints the answer or error
        // under the method's name.
        for (String method : new String[]{"getInstallState", "getUpdateDirectory"}) {
            // The anonymous listener can read method because the loop variable is effectively
            // final within each pass.
            activity.messenger.send("id.forumupn.app/updates", new ChannelMethodCall(method, null), new InstallListener() {
                public void success(Object result) {
                    System.out.println(method + ": " + result);
                }

                public void error(String code, String message, Object details) {
                    System.out.println(method + ": error " + code + " " + message);
                }

                public void notImplemented() {
                    System.out.println(method + ": not implemented");
                }
            });
        }
    }
}
