/*
 * Implements many small callback interfaces at once, with each method casting the shared target to
 * the type it expects and, where a method serves several roles, choosing its branch by kind. The
 * largest role is the update-install method channel: onMethodCall treats target as a ForumUpdater
 * and moves the "state" entry of the "forum_update_session" preferences between idle,
 * confirmation_required and submitted. It keeps that state in step with the static
 * UpdateState.pendingIntent and UpdateState.confirmed. The other methods notify player listeners,
 * update controller entries, write cue samples and timestamps, and build track entries.
 * Construction fixes kind and target for the life of the instance.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateInstallHandler implements ChannelHandler, MessageReceiver, CallMarker, LifecycleAware, ActivityListener, ChannelRegistrar, ResourceHolder {
    /**
     * Chooses the branch in consume, accept and writeTimestamp; the other methods ignore it. It
     * must match the type of target, because each branch casts target without checking and a
     * mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public UpdateInstallHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Expects target to be another UpdateInstallHandler whose own target is the ReplyCallback. A
     * null result and a JSON object without a boolean "handled" both reply false, but only the
     * JSON failure is logged.
     */
    @Override
    public final void onReply(Object result) {
        UpdateInstallHandler updateInstallHandler = (UpdateInstallHandler) this.target;
        boolean handled = false;
        if (result != null) {
            try {
                handled = ((JSONObject) result).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((ReplyCallback) updateInstallHandler.target).reply(handled);
    }

    /**
     * Always produces kind 4, so consume copies sessionState.id into the event entry; the other
     * arguments are not kept.
     */
    public UpdateInstallHandler(PositionInfo positionInfo, ResultHolder resultHolder, SessionState sessionState, IOException ioException, boolean canceled) {
        this.kind = 4;
        this.target = sessionState;
    }

    /**
     * The hash of the method name only narrows the choice, so each case still compares the full
     * name and answers notImplemented on a collision. Every exception ends in the same
     * UPDATE_UNAVAILABLE error with a fixed message, so callers cannot tell the causes apart. That
     * includes the "Failed requirement." checks below and IO errors from canonical paths.
     */
    @Override
    public final void onMethodCall(ChannelMethodCall call, InstallListener result) {
        ForumUpdater forumUpdater = (ForumUpdater) this.target;
        try {
            String method = call.method;
            switch (method.hashCode()) {
                case -1335312709: {
                    if (!method.equals("confirmInstall")) {
                        result.notImplemented();
                        return;
                    }
                    // Confirmation may only start from a ready updater whose activity is not
                    // finishing; otherwise the error reply is sent.
                    if (!forumUpdater.ready || forumUpdater.activity.isFinishing()) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // Answers true only when a pending intent exists and the stored state is
                    // confirmation_required. The intent is launched once, then cleared and marked
                    // confirmed, and the state moves to submitted, so a second call answers false.
                    Intent intent = UpdateState.pendingIntent;
                    if (intent != null) {
                        String state = forumUpdater.activity.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE)
                                .getString("state", "idle");
                        if ((state != null ? state : "idle").equals("confirmation_required")) {
                            forumUpdater.activity.startActivity(intent);
                            UpdateState.confirmed = true;
                            UpdateState.pendingIntent = null;
                            forumUpdater.activity.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE).edit()
                                    .putString("state", "submitted").apply();
                            result.success(Boolean.TRUE);
                            return;
                        }
                    }
                    result.success(Boolean.FALSE);
                    return;
                }
                case -1256460147: {
                    if (!method.equals("cleanupUpdate")) {
                        result.notImplemented();
                        return;
                    }
                    // A missing path becomes the empty string, and new File("") has a null parent
                    // for the check below.
                    String path = (String) call.argument("path");
                    if (path == null) {
                        path = "";
                    }
                    File file = new File(path);
                    File updateDirectory = forumUpdater.getUpdateDirectory();
                    // Deletion is limited to files directly inside the update directory whose
                    // canonical and absolute forms agree. A path that resolves elsewhere through
                    // "..", "." or a symbolic link is therefore refused.
                    if (Equality.areEqual(file.getParentFile(), updateDirectory)
                            && Equality.areEqual(file.getCanonicalFile(), file.getAbsoluteFile())) {
                        // Accepts "forumupn-", then a number of one to ten digits without a
                        // leading zero, then ".apk" with an optional ".part". For example,
                        // "forumupn-42.apk.part" passes, while "forumupn-042.apk" and
                        // "forumupn-.apk" do not.
                        Pattern updateFileName = Pattern.compile("^forumupn-[1-9][0-9]{0,9}\\.apk(?:\\.part)?$");
                        if (updateFileName.matcher(file.getName()).matches()) {
                            forumUpdater.invalidate();
                            SharedPreferences prefs = forumUpdater.activity.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE);
                            String state = forumUpdater.activity.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE)
                                    .getString("state", "idle");
                            // The session is abandoned only for the finished APK of the stored
                            // build, and only while confirmation is awaited and not yet given.
                            // With build 42 that file is "forumupn-42.apk", so removing
                            // "forumupn-42.apk.part" leaves the session alone. A missing build
                            // entry gives -1, which produces a name the pattern never accepts.
                            if ((state == null ? "idle" : state).equals("confirmation_required") && !UpdateState.confirmed
                                    && Equality.areEqual(file.getName(),
                                    "forumupn-" + prefs.getLong("build", -1L) + ".apk")) {
                                forumUpdater.abandonSession(prefs.getInt("session", -1));
                                UpdateState.pendingIntent = null;
                                forumUpdater.activity.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE).edit()
                                        .putString("state", "idle").apply();
                            }
                            // Answers false only when the file exists and delete fails; a file
                            // that is already gone counts as cleaned up.
                            result.success(!file.exists() || file.delete());
                            return;
                        }
                    }
                    throw new IllegalArgumentException("Failed requirement.");
                }
                case -767559520:
                    if (!method.equals("openInstallPermission")) {
                        result.notImplemented();
                        return;
                    }
                    if (!forumUpdater.ready || forumUpdater.activity.isFinishing()) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // The unknown-sources settings screen opens only on API 26 and up, and only
                    // while installs are not allowed. The returned value is read right after
                    // launching that screen, not after the user comes back from it.
                    if (!forumUpdater.canInstallPackages() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        forumUpdater.activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + forumUpdater.activity.getPackageName())));
                    }
                    result.success(forumUpdater.canInstallPackages());
                    return;
                case -644183508: {
                    if (!method.equals("getInstallState")) {
                        result.notImplemented();
                        return;
                    }
                    // Reports the stored state as it is, and idle when none was saved.
                    String state = forumUpdater.activity.getSharedPreferences("forum_update_session", Context.MODE_PRIVATE).getString("state", "idle");
                    result.success(state != null ? state : "idle");
                    return;
                }
                case -449298651: {
                    if (!method.equals("isUnmetered")) {
                        result.notImplemented();
                        return;
                    }
                    ConnectivityManager connectivityManager = forumUpdater.activity.getSystemService(ConnectivityManager.class);
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                    // True only when the active network's capabilities exist and include both
                    // VALIDATED and NOT_METERED; missing capabilities or any one missing flag gives
                    // false.
                    result.success(networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED));
                    return;
                }
                case -220419730:
                    if (!method.equals("getUpdateDirectory")) {
                        result.notImplemented();
                        return;
                    }
                    result.success(forumUpdater.getUpdateDirectory().getAbsolutePath());
                    return;
                case 114012600:
                    if (!method.equals("canInstallPackages")) {
                        result.notImplemented();
                        return;
                    } else {
                        result.success(forumUpdater.canInstallPackages());
                        return;
                    }
                case 278674916:
                    if (!method.equals("invalidateUpdate")) {
                        result.notImplemented();
                        return;
                    }
                    forumUpdater.invalidate();
                    result.success(Boolean.TRUE);
                    return;
                case 900412033:
                    if (!method.equals("installApk")) {
                        result.notImplemented();
                        return;
                    } else {
                        // Nothing here replies for installApk; the call and the result are both
                        // handed to startInstall.
                        forumUpdater.startInstall(call, result);
                        return;
                    }
                default:
                    result.notImplemented();
                    return;
            }
        } catch (Exception e) {
            result.error("UPDATE_UNAVAILABLE", "Pembaruan belum dapat diproses. Coba lagi.", null);
        }
    }

    /**
     * Applies this instance's payload to the event according to kind. Kinds 2 to 4 update a
     * ControllerEntry, 5 does nothing, and 7 to 11 notify a PlayerEventListener. Every other kind
     * sends target as a cue list to onCuesChanged.
     */
    @Override
    public final void consume(Object event) {
        switch (kind) {
            case 2:
                ((ControllerEntry) event).sampleOffsets = (SampleOffsets) target;
                return;
            case 3: {
                FrameCounters counters = (FrameCounters) target;
                ControllerEntry controllerEntry = (ControllerEntry) event;
                // The counts are added to running totals, so applying one instance to the same
                // entry twice adds its frames twice.
                controllerEntry.droppedFrameTotal += counters.droppedFrames;
                controllerEntry.playedFrameTotal += counters.renderedFrames;
                return;
            }
            case 4: {
                SessionState sessionState = (SessionState) target;
                ControllerEntry controllerEntry = (ControllerEntry) event;
                // getClass() only serves to throw NullPointerException on a null event before the
                // field write.
                controllerEntry.getClass();
                controllerEntry.sessionId = sessionState.id;
                return;
            }
            case 5:
                // this event leaves the entry unchanged
                return;
            case 7:
                ((PlayerEventListener) event).onMetadataChanged((MediaDetails) target);
                return;
            case 8:
                ((PlayerEventListener) event).onAttributesChanged((AudioSettings) target);
                return;
            case 9:
                ((PlayerEventListener) event).onDeviceInfoChanged((DeviceDetails) target);
                return;
            case 10:
                ((PlayerEventListener) event).onMetadataChanged(((MetadataHolder) target).owner.metadata);
                return;
            case 11:
                ((PlayerEventListener) event).onParametersChanged((PlaybackParams) target);
                return;
            default:
                ((PlayerEventListener) event).onCuesChanged((List) target);
                return;
        }
    }

    /**
     * Kind 22 encodes a cue group and hands it to a CueSampleWriter; any other kind adds the cues
     * to an ItemsBuilder.
     */
    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 22: {
                CueSampleWriter writer = (CueSampleWriter) target;
                TimedCues timedCues = (TimedCues) value;
                long startTimeUs = timedCues.startTimeUs;
                ImmutableItems cues = timedCues.cues;
                byte[] data = CueSerializer.encode(timedCues.durationUs, cues);
                EncodedSample sample = new EncodedSample(startTimeUs, data);
                // Every sample is kept in writer.samples, including those that are not written
                // now.
                writer.samples.add(sample);
                // Otherwise a cue that ends before the seek time is held back. With seekTimeUs
                // 5,000,000, a cue ending at 4,000,000 is stored but not written, while one ending
                // at 5,000,000 is written.
                long seekTimeUs = writer.seekTimeUs;
                // an unset seek time lets every sample through
                if (seekTimeUs == -9223372036854775807L || timedCues.endTimeUs >= seekTimeUs) {
                    writer.writeSample(sample);
                }
                return;
            }
            default:
                ((ItemsBuilder) target).add((TimedCues) value);
                return;
        }
    }

    /**
     * target must be a Class array; an empty array always gives false.
     */
    @Override
    public final boolean isInstanceOfAny(View view) {
        for (Class cls : (Class[]) this.target) {
            if (cls.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one entry per track in the group, pairing track index i with support[i], so support
     * needs at least trackGroup.length entries. All entries share the same parameters.
     */
    @Override
    public final TrackChoiceList buildSampleEntries(int rendererIndex, TrackGroupInfo trackGroup, int[] support) {
        SelectionParameters parameters = (SelectionParameters) this.target;
        ItemsBuilder builder = ImmutableItems.builder();
        for (int index = 0; index < trackGroup.length; index++) {
            builder.add(new SampleStreamItem(rendererIndex, trackGroup, index, parameters, support[index]));
        }
        return builder.build();
    }

    /**
     * Kinds 15 and 21 write an offset timestamp, taking the output from a TrackOutputHolder or the
     * format from a TrackOutputFormat. Every other kind writes a plain timestamp from the format.
     */
    public final void writeTimestamp(long timeUs, ParsableByteBuffer buffer) {
        switch (kind) {
            case 15:
                SampleWriter.writeTimestampOffset(timeUs, buffer, ((TrackOutputHolder) target).output);
                return;
            case 21:
                SampleWriter.writeTimestampOffset(timeUs, buffer, ((TrackOutputFormat) target).output);
                return;
            default:
                SampleWriter.writeTimestampPlain(timeUs, buffer, ((TrackOutputFormat) target).output);
                return;
        }
    }

    /**
     * kind picks which branch consume, accept and writeTimestamp use for target.
     */
    public UpdateInstallHandler(PositionInfo positionInfo, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Converts microseconds to sample units, then passes 0 and count - 1 as bounds to
     * constrainValue. With timeScale 90,000, an input of 2,000,000 becomes 180,000 before
     * bounding, and a table of 1,000 samples gives bounds 0 and 999.
     */
    @Override
    public final long scaleToSampleTime(long timeUs) {
        SampleTimeTable table = (SampleTimeTable) this.target;
        return CommonUtils.constrainValue(timeUs * table.timeScale / 1000000L, 0L, table.count - 1L);
    }

    /**
     * Always produces kind 5: consume then leaves entries unchanged, while accept and
     * writeTimestamp take their default branches.
     */
    public UpdateInstallHandler(PositionInfo positionInfo, Object target, long value) {
        this.kind = 5;
        this.target = target;
    }
}
