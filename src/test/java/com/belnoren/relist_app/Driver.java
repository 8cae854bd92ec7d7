/*
 * Replays a text script against the app under Robolectric, playing the device's and Dart's parts.
 * start launches MainActivity, and exec runs one command: a Dart call, an answer to a call the app
 * made, a component start, an activity result, a tap, a drag or a wait. After each command, report
 * routes the components the app started or stopped, mirrors the screen image into capture displays
 * and prints what changed. The out buffer is cleared per command, so each exec returns only its
 * own events; replies and the unanswered count persist and steer idle and ${last}.
 */
package com.belnoren.relist_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.display.VirtualDisplay;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityHolder;
import unnamed.DartExecutor;
import unnamed.EditRequest;
import unnamed.FlutterEngine;
import unnamed.PhotoEditBridge;
import unnamed.RestorationChannel;
import unnamed.UpdateDownloader;

/**
 * Plays Android's and Dart's part for the app: launches MainActivity, runs each line of a script
 * and prints one line per event. Run it with the README's start command:
 * {@code mvn -q test -Dtest=Driver -Dscript=FILE}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Driver {
    /** Executors whose work `idle` waits for. */
    public static final List<ExecutorService> EXECUTORS = new ArrayList<>(List.of(PhotoEditBridge.executor, ActivityHolder.EXECUTOR, UpdateDownloader.EXECUTOR));

    /**
     * The events of the command being run; it is cleared at the start of each start or exec, and
     * print only appends to it.
     */
    public final List<String> out = new ArrayList<>();
    /** Every reply to a call from Dart, in order: the value, or the error's code, or "notImplemented". */
    public final List<Object> replies = new ArrayList<>();
    /** Every activity that the app started, in order. */
    public final List<Intent> startedActivities = new ArrayList<>();
    /**
     * How many Printers still wait for a reply; while it is above zero, idle keeps running until
     * its deadline.
     */
    private int unanswered;
    /**
     * The launched MainActivity, which receives result commands when no other app activity is
     * open.
     */
    public MainActivity activity;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One controller per service class, so a second start of the same service reaches the same
     * instance through another startCommand.
     */
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /** Activities of the app that the app started and that have not finished, oldest first. */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /** What the device's screen shows (`screen FILE`); it is mirrored into each screen-capture display. */
    private Bitmap screen;
    /**
     * Displays already announced as showing the screen, so each is announced once; a new screen
     * command clears the list so they are announced again.
     */
    private final List<VirtualDisplay> mirrored = new ArrayList<>();
    /** The text each overlay window showed at the last report. */
    private final Map<View, String> overlays = new LinkedHashMap<>();
    /**
     * Waiting calls already printed, so each pending call is reported once however many reports
     * follow.
     */
    private final List<DartExecutor.PendingCall> shownCalls = new ArrayList<>();
    /**
     * Maps each file path to lastModified times 31 plus length, the fingerprint that later reports
     * compare against.
     */
    private final Map<String, Long> files = new HashMap<>();
    /**
     * How many posted notifications have been printed; later reports print only those past this
     * index.
     */
    private int shownNotifications;

    @Test
    public void run() throws Exception {
        String script = System.getProperty("script");
        if (script == null) {
            throw new IllegalArgumentException("Give the script file with -Dscript=FILE");
        }
        start();
        for (String line : Files.readAllLines(new File(script).toPath(), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                System.out.println("> " + line);
                for (String event : exec(line)) {
                    System.out.println(event);
                }
            }
        }
    }

    /** Launches MainActivity; answers what it did. */
    public List<String> start() throws Exception {
        out.clear();
        // Records the files already on disk without printing, so only writes made from now on are
        // reported.
        snapshotFiles(false);
        // setup takes the activity through create, start and resume before anything is reported.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print("started MainActivity");
        report();
        return new ArrayList<>(out);
    }

    /** Runs one script line; answers the events it printed. */
    public List<String> exec(String line) throws Exception {
        out.clear();
        // Placeholders are replaced first: ${files} and ${cache} become the app's directories, and
        // ${last} becomes the newest reply as text, or empty when there is no reply yet.
        line = line.replace("${files}", app.getFilesDir().getPath()).replace("${cache}", app.getCacheDir().getPath())
                .replace("${last}", replies.isEmpty() ? "" : String.valueOf(replies.get(replies.size() - 1)));
        // At most four words, so the last one keeps its spaces: call ch m {"a": 1} gives call, ch,
        // m and the whole JSON.
        String[] words = line.trim().split("\\s+", 4);
        switch (words[0]) {
            case "call":
                call(words[1], words[2], words.length > 3 ? parse(words[3]) : null);
                break;
            case "answer":
                // Splits into three words so the reply keeps its spaces, as in error CODE some
                // message; with no reply text the answer is null.
                answer(words[1], line.trim().split("\\s+", 3).length > 2 ? line.trim().split("\\s+", 3)[2] : "null");
                break;
            case "start":
                startComponent(line.trim().split("\\s+", 3));
                break;
            case "result":
                // result CODE RESULT [URI]: a URI becomes the data; without one, result -1
                // (RESULT_OK) carries a granted screen-capture permission and any other result
                // carries null.
                Intent data = words.length > 3 ? new Intent().setData(Uri.parse(words[3]))
                        : Integer.parseInt(words[2]) == Activity.RESULT_OK ? ProjectionGrant.grantedData() : null;
                // The result goes to the newest open activity the app started, or to MainActivity
                // when none is open.
                Activity asking = activities.isEmpty() ? activity : activities.get(activities.size() - 1).get();
                // onActivityResult is protected, so it is reached by reflection.
                java.lang.reflect.Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(asking, Integer.parseInt(words[1]), Integer.parseInt(words[2]), data);
                break;
            case "screen":
                // The path follows the seven characters of the word screen and its space; a file
                // that does not decode leaves screen null and throws.
                screen = BitmapFactory.decodeFile(line.trim().substring(7).trim());
                if (screen == null) {
                    throw new IllegalArgumentException("Not an image: " + line);
                }
                mirrored.clear();
                break;
            case "tap":
                tap(line.trim().substring(4).trim());
                break;
            case "drag":
                String[] drag = line.trim().split("\\s+");
                // The last two words are dx and dy, and the words between them form the view text:
                // drag Scan 150 20 moves the view labelled Scan by 150, 20, and drag Save draft 0
                // 40 finds the text Save draft.
                drag(String.join(" ", java.util.Arrays.copyOfRange(drag, 1, drag.length - 2)), Integer.parseInt(drag[drag.length - 2]), Integer.parseInt(drag[drag.length - 1]));
                break;
            case "wait":
                // The wait is in seconds and may be fractional: wait 1.5 advances the main
                // looper's clock by 1500 ms, running what falls due, before the usual idle.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(words[1]) * 1000)));
                idle();
                break;
            case "idle":
                idle();
                break;
            case "copy":
                File target = new File(words[2]);
                // Creates the target's parent directories first, and an existing target is
                // overwritten.
                target.getParentFile().mkdirs();
                Files.copy(new File(words[1]).toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                break;
            default:
                throw new IllegalArgumentException("Unknown command: " + words[0]);
        }
        report();
        return new ArrayList<>(out);
    }

    private void call(String channel, String method, Object arguments) {
        // The label names the call in every reply line that its Printer prints.
        String label = channel + " " + method;
        // Engines are tried newest first; the first whose dispatch returns true handles the call
        // and keeps the Printer for its reply.
        for (int i = FlutterEngine.live.size() - 1; i >= 0; i--) {
            if (FlutterEngine.live.get(i).getDartExecutor().dispatch(channel, new EditRequest(method, arguments), new Printer(label))) {
                return;
            }
        }
        // When no engine takes the call, it is answered notImplemented at once, which also takes
        // back the unanswered count this Printer added.
        new Printer(label).flush();
    }

    private void answer(String method, String reply) throws Exception {
        // Answers the first pending call of that method, searching engines oldest first; a call
        // without a reply object is only printed as answered.
        for (FlutterEngine engine : FlutterEngine.live) {
            DartExecutor.PendingCall call = engine.getDartExecutor().take(method);
            if (call != null) {
                print("answered " + call.channel + " " + method);
                if (call.reply == null) {
                    return;
                }
                // notImplemented, error CODE [MESSAGE] and JSON map to the three reply kinds; an
                // error splits into at most three parts, so the message keeps its spaces.
                if (reply.equals("notImplemented")) {
                    call.reply.flush();
                } else if (reply.startsWith("error ")) {
                    String[] parts = reply.split("\\s+", 3);
                    call.reply.sendData(parts[1], parts.length > 2 ? parts[2] : null, null);
                } else {
                    call.reply.restoreValue(parse(reply));
                }
                return;
            }
        }
        print("no waiting call of " + method);
    }

    private void startComponent(String[] words) throws Exception {
        // A name without a dot is taken as a class in the app's package.
        String name = words[1].contains(".") ? words[1] : "com.belnoren.relist_app." + words[1];
        String rest = words.length > 2 ? words[2] : "";
        // An optional action word may come before the JSON extras: ACT {"n": 1} sets action ACT
        // and extra n = 1, while {"n": 1} alone sets no action.
        String action = rest.isEmpty() || rest.startsWith("{") ? null : rest.split("\\s+", 2)[0];
        String json = action == null ? rest : rest.substring(action.length()).trim();
        Intent intent = new Intent(app, Class.forName(name)).setAction(action);
        if (!json.isEmpty()) {
            putExtras(intent, (Map<?, ?>) parse(json));
        }
        launch(intent);
    }

    /** Runs an intent's component of this app for real. */
    private void launch(Intent intent) throws Exception {
        // The component's class decides how it runs; a class that is not an activity, service or
        // receiver is skipped.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        if (Activity.class.isAssignableFrom(type)) {
            // The activity is set up at once and added to the list of open activities.
            activities.add(Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup());
        } else if (Service.class.isAssignableFrom(type)) {
            ServiceController<? extends Service> controller = services.get(type);
            if (controller == null) {
                // A service is created only once per class, and every start then delivers
                // startCommand with flags 0 and start id 1.
                controller = Robolectric.buildService(type.asSubclass(Service.class), intent).create();
                services.put(type, controller);
            }
            controller.withIntent(intent).startCommand(0, 1);
        } else if (BroadcastReceiver.class.isAssignableFrom(type)) {
            ((BroadcastReceiver) type.getDeclaredConstructor().newInstance()).onReceive(app, intent);
        }
    }

    /**
     * Integer, Long, Double and Boolean values become typed extras; anything else, such as a
     * string, list or map, is stored as its String.valueOf text, and null as a null string.
     */
    private static void putExtras(Intent intent, Map<?, ?> extras) {
        for (Map.Entry<?, ?> extra : extras.entrySet()) {
            String key = (String) extra.getKey();
            Object value = extra.getValue();
            if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else {
                intent.putExtra(key, value == null ? null : String.valueOf(value));
            }
        }
    }

    /**
     * Runs the main looper and the app's executors until nothing is left; while a call from Dart
     * is unanswered it also gives the app's background work up to two seconds.
     */
    public void idle() throws Exception {
        // The loop ends after three quiet rounds in a row, but while a call is unanswered it goes
        // on, even when quiet, until two seconds after it began.
        long deadline = System.currentTimeMillis() + 2000;
        for (int quiet = 0; quiet < 3 || unanswered > 0 && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ExecutorService executor : EXECUTORS) {
                // A no-op is submitted to each executor and awaited for up to 60 seconds, so the
                // round waits until that executor has run it.
                executor.submit(() -> null).get(60, TimeUnit.SECONDS);
            }
            // The short sleep gives other threads time to post to the main looper before the round
            // is judged.
            Thread.sleep(20);
            // Work left on the main looper, or any component that routeStarted handled, sets the
            // quiet count back to 0.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || routeStarted();
            quiet = busy ? 0 : quiet + 1;
        }
    }

    /** Prints and runs the components that the app started; true if there was one. */
    private boolean routeStarted() throws Exception {
        // Handles finished activities, started services, services stopped from outside, services
        // that stopped themselves and started activities, in that order, printing each. Starting a
        // component here can start more, which the next idle round catches.
        boolean any = false;
        ShadowApplication shadowApp = shadowOf(app);
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            // A finishing activity is printed, removed from the open list and taken through pause,
            // stop and destroy.
            if (controller.get().isFinishing()) {
                print("activity finished " + controller.get().getClass().getSimpleName());
                activities.remove(controller);
                controller.pause().stop().destroy();
                any = true;
            }
        }
        // Each loop's update clause sets any after every intent, so one routed intent marks the
        // round busy.
        for (Intent intent; (intent = shadowApp.getNextStartedService()) != null; any = true) {
            print("service started " + describe(intent));
            launch(intent);
        }
        for (Intent intent; (intent = shadowApp.getNextStoppedService()) != null; any = true) {
            print("service stopped " + describe(intent));
            // Stopping a service that is not running still prints, but destroys nothing because no
            // controller is found.
            ServiceController<? extends Service> controller = services.remove(classOf(intent));
            if (controller != null) {
                controller.destroy();
            }
        }
        for (Map.Entry<Class<?>, ServiceController<? extends Service>> entry : new ArrayList<>(services.entrySet())) {
            // A service that called stopSelf is destroyed and forgotten, so its next start creates
            // a new instance.
            if (shadowOf(entry.getValue().get()).isStoppedBySelf()) {
                print("service stopped itself " + entry.getKey().getSimpleName());
                services.remove(entry.getKey()).destroy();
                any = true;
            }
        }
        for (Intent intent; (intent = shadowApp.getNextStartedActivity()) != null; any = true) {
            // Every started activity is recorded and printed, but only activities whose component
            // is in the app's own package are launched; others, such as implicit intents, are only
            // reported.
            startedActivities.add(intent);
            print("activity started " + describe(intent));
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                launch(intent);
            }
        }
        return any;
    }

    private Class<?> classOf(Intent intent) throws ClassNotFoundException {
        return intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    private void report() throws Exception {
        // Components are routed first, so services started by the command get the mirrored screen
        // and their windows appear in this report.
        routeStarted();
        mirrorScreen();
        reportOverlays();
        for (FlutterEngine engine : FlutterEngine.live) {
            for (DartExecutor.PendingCall call : engine.getDartExecutor().pending) {
                if (!shownCalls.contains(call)) {
                    shownCalls.add(call);
                    print("dart call waiting " + call.channel + " " + call.call.method + " " + json(call.call.arguments));
                }
            }
        }
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Notifications are matched by position, so only those posted since the last report are
        // printed, with their title and text.
        for (int i = shownNotifications; i < posted.size(); i++) {
            Bundle extras = posted.get(i).extras;
            print("notification " + json(extras.getCharSequence(Notification.EXTRA_TITLE)) + " " + json(extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        shownNotifications = posted.size();
        // Ends by printing files that are new or whose fingerprint changed.
        snapshotFiles(true);
    }

    /** Shows the screen image on each capture display of a running service after every line, as the device's frames would. */
    private void mirrorScreen() throws Exception {
        if (screen == null) {
            return;
        }
        for (ServiceController<? extends Service> controller : services.values()) {
            java.lang.reflect.Field field;
            try {
                // Only services with a public field named virtualDisplay take part; getField finds
                // only public fields, and other services are skipped.
                field = controller.get().getClass().getField("virtualDisplay");
            } catch (NoSuchFieldException e) {
                continue;
            }
            VirtualDisplay display = (VirtualDisplay) field.get(controller.get());
            if (display != null && display.getSurface() != null) {
                Surface surface = display.getSurface();
                // The screen bitmap is stretched to the display's full width and height and posted
                // as one frame.
                Canvas canvas = surface.lockHardwareCanvas();
                canvas.drawBitmap(screen, null, new Rect(0, 0, display.getDisplay().getWidth(), display.getDisplay().getHeight()), null);
                surface.unlockCanvasAndPost(canvas);
                if (!mirrored.contains(display)) {
                    mirrored.add(display);
                    print("screen shown on " + display.getDisplay().getName());
                }
            }
        }
    }

    /** The activities of the app that the app started and that are still open. */
    public List<ActivityController<? extends Activity>> activities() {
        return activities;
    }

    /** Prints each overlay window (TYPE_APPLICATION_OVERLAY) that opened, changed its text, hid or closed. */
    private void reportOverlays() {
        // Keeps only windows whose params have type TYPE_APPLICATION_OVERLAY.
        List<View> shown = new ArrayList<>();
        for (View window : windows()) {
            if (window.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                shown.add(window);
            }
        }
        // Windows that are gone print as closed, with their last text, and are removed from the
        // map.
        for (View window : new ArrayList<>(overlays.keySet())) {
            if (!shown.contains(window)) {
                print("overlay closed " + overlays.remove(window));
            }
        }
        // The list is reversed from topmost first, so windows print bottom first.
        java.util.Collections.reverse(shown);
        for (View window : shown) {
            List<String> texts = new ArrayList<>();
            collectTexts(window, texts, true);
            WindowManager.LayoutParams place = (WindowManager.LayoutParams) window.getLayoutParams();
            // A line reads, for example, Scan (at 8, 156), with a hidden prefix only when the
            // window itself is not visible and the texts joined by bars.
            String text = (window.getVisibility() == View.VISIBLE ? "" : "hidden ") + String.join(" | ", texts) + " (at " + place.x + ", " + place.y + ")";
            // put returns the previous text, so a window prints only when it is new or its line
            // changed.
            if (!text.equals(overlays.put(window, text))) {
                print("overlay " + text);
            }
        }
    }

    private static void collectTexts(View view, List<String> texts, boolean window) {
        // The window root is read even when hidden, so a hidden window still lists its texts;
        // hidden views below it are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE && !window) {
            return;
        }
        // Only TextViews with non-empty text count.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts, false);
        }
    }

    /** The app's overlay windows, topmost first. */
    private static List<View> windows() {
        // getViews is reversed so the last added window comes first, which find and tap treat as
        // the topmost.
        List<View> views = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class))).getViews());
        java.util.Collections.reverse(views);
        return views;
    }

    /** The first shown view (topmost window first) whose text or content description is TEXT, else one that contains it. */
    public View find(String text) {
        // An exact match in any window wins over a partial one: every window is searched for equal
        // text before any is searched for text that only contains it.
        for (boolean exact : new boolean[]{true, false}) {
            for (View window : windows()) {
                View found = find(window, text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text, boolean exact) {
        // A hidden view hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A TextView's text and any view's content description can both match.
        for (CharSequence label : new CharSequence[]{view instanceof TextView ? ((TextView) view).getText() : null, view.getContentDescription()}) {
            if (label != null && (exact ? label.toString().equals(text) : label.toString().contains(text))) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Where the view's centre is on the screen: its window's place plus its place in the window. */
    private static float[] centre(View view) {
        // Adds left and top up the parent chain, then the root window's x and y: a bubble root at
        // x 8, y 176 that is 56 square has its centre at 8 + 28 = 36 and 176 + 28 = 204.
        float x = 0;
        float y = 0;
        View root = view;
        for (View current = view; current != null; ) {
            root = current;
            x += current.getLeft();
            y += current.getTop();
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            x += params.x;
            y += params.y;
            // For the root itself, a positive params width or height replaces the measured size;
            // MATCH_PARENT and WRAP_CONTENT are negative, so they keep the measured one.
            if (view == root) {
                width = params.width > 0 ? params.width : width;
                height = params.height > 0 ? params.height : height;
            }
        }
        return new float[]{x + width / 2f, y + height / 2f};
    }

    private void tap(String text) {
        View view = find(text);
        if (view == null) {
            print("no shown view " + text);
        } else if (!view.isEnabled()) {
            print("not enabled " + text);
        } else if (view.hasOnClickListeners()) {
            print("tapped " + text);
            view.performClick();
        } else {
            print("tapped " + text);
            float[] at = centre(view);
            touch(view, MotionEvent.ACTION_DOWN, at[0], at[1]);
            touch(view, MotionEvent.ACTION_UP, at[0], at[1]);
        }
    }

    private void drag(String text, int dx, int dy) {
        View view = find(text);
        if (view == null) {
            print("no shown view " + text);
            return;
        }
        print("dragged " + text + " by " + dx + ", " + dy);
        float[] at = centre(view);
        // The drag is a down at the centre, four moves at each quarter of the way and an up at the
        // end: dx 150 moves by 37.5, 75, 112.5 and 150.
        touch(view, MotionEvent.ACTION_DOWN, at[0], at[1]);
        for (int step = 1; step <= 4; step++) {
            touch(view, MotionEvent.ACTION_MOVE, at[0] + dx * step / 4f, at[1] + dy * step / 4f);
        }
        touch(view, MotionEvent.ACTION_UP, at[0] + dx, at[1] + dy);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and the meta state is 0; the screen coordinates go
        // straight to the view, and the event is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private void snapshotFiles(boolean print) {
        // Scans the internal files, cache, no-backup and external files directories;
        // getExternalFilesDir may return null, which walk ignores.
        for (File root : new File[]{app.getFilesDir(), app.getCacheDir(), app.getNoBackupFilesDir(), app.getExternalFilesDir(null)}) {
            walk(root, print);
        }
    }

    private void walk(File file, boolean print) {
        // listFiles is null for a plain file or a missing path, which ends the recursion; only
        // files are fingerprinted, so removals print nothing.
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            if (file != null && file.isFile()) {
                Long before = files.put(file.getPath(), file.lastModified() * 31 + file.length());
                // A new path or a changed time or size prints; with print false the map is only
                // filled.
                if (print && (before == null || before != file.lastModified() * 31 + file.length())) {
                    print("file written " + file.getPath() + " (" + file.length() + " bytes)");
                }
            }
            return;
        }
        for (File child : children) {
            walk(child, print);
        }
    }

    private static String describe(Intent intent) {
        ComponentName component = intent.getComponent();
        // Writes the short class name, then the action, data and extras as JSON; an Intent inside
        // the extras is described the same way, and trim drops the leading space when there is no
        // component.
        StringBuilder text = new StringBuilder(component != null ? component.getShortClassName() : "");
        if (intent.getAction() != null) {
            text.append(" action=").append(intent.getAction());
        }
        if (intent.getData() != null) {
            text.append(" data=").append(intent.getData());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Map<String, Object> shown = new LinkedHashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                shown.put(key, value instanceof Intent ? describe((Intent) value) : value);
            }
            text.append(" extras=").append(json(shown));
        }
        return text.toString().trim();
    }

    private void print(String line) {
        out.add(line);
    }

    /** Prints a method call's replies as they come. */
    private final class Printer implements RestorationChannel {
        private final String label;

        private boolean answered;

        Printer(String label) {
            this.label = label;
            unanswered++;
        }

        private void answered() {
            if (!answered) {
                answered = true;
                unanswered--;
            }
        }

        @Override
        public void restoreValue(Object result) {
            answered();
            replies.add(result);
            print("reply " + label + ": success " + json(result));
        }

        @Override
        public void sendData(String errorCode, String errorMessage, Object errorDetails) {
            answered();
            // For an error, only the code is kept in replies, and ${last} gives that code.
            replies.add(errorCode);
            print("reply " + label + ": error " + errorCode + " " + errorMessage);
        }

        @Override
        public void flush() {
            answered();
            replies.add("notImplemented");
            print("reply " + label + ": notImplemented");
        }
    }

    /** JSON text to the values Flutter's standard codec gives Java. */
    public static Object parse(String text) throws Exception {
        // Reads the JSON text as one value, then converts it recursively.
        return fromJson(new JSONTokener(text).nextValue());
    }

    private static Object fromJson(Object value) throws Exception {
        if (value instanceof JSONObject) {
            // A LinkedHashMap keeps the order in which keys() gives the keys, so printed maps
            // follow that order.
            Map<String, Object> map = new LinkedHashMap<>();
            JSONObject object = (JSONObject) value;
            for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(fromJson(((JSONArray) value).get(i)));
            }
            return list;
        }
        // A Long that fits in an int becomes an Integer: a Long 5 becomes Integer 5, while
        // 5000000000 stays a Long.
        if (value instanceof Long && (Long) value == ((Long) value).intValue()) {
            return ((Long) value).intValue();
        }
        // JSON null becomes Java null; strings, booleans and doubles pass through unchanged.
        return value == JSONObject.NULL ? null : value;
    }

    /**
     * Writes maps, lists, numbers and booleans in JSON form with comma-and-space separators; every
     * other value, map keys included, is written as a quoted string of its String.valueOf text.
     */
    public static String json(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Map) {
            List<String> entries = new ArrayList<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                entries.add(quote(entry.getKey()) + ": " + json(entry.getValue()));
            }
            return "{" + String.join(", ", entries) + "}";
        }
        if (value instanceof List) {
            List<String> items = new ArrayList<>();
            for (Object item : (List<?>) value) {
                items.add(json(item));
            }
            return "[" + String.join(", ", items) + "]";
        }
        if (value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        return quote(value);
    }

    private static String quote(Object value) {
        // JSONObject.quote may write a slash as \/, and the replace turns it back so paths print
        // as they are.
        return JSONObject.quote(String.valueOf(value)).replace("\\/", "/");
    }
}
