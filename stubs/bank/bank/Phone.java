package bank;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aldaria.client.Activity.AccountListActivity;
import com.aldaria.client.Activity.BalanceActivity;
import com.aldaria.client.Activity.BaseActivity;
import com.aldaria.client.Activity.EnterActivity;
import com.aldaria.client.Activity.FirstLoginActivity;
import com.aldaria.client.Activity.MainActivity;
import com.aldaria.client.Activity.MessageActivity;
import com.aldaria.client.Activity.MobileLoggerActivity;
import com.aldaria.client.Activity.ProgressDialogActivity;
import com.aldaria.client.Activity.SettingsActivity;
import com.aldaria.client.Activity.VerifyActivity;
import com.aldaria.client.dto.AppSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Part of the stand-in for the bank's server, for tests and the start command: the phone the
 * program runs on under Robolectric, on a line to the bank stand-in. It gives the phone its
 * identity (device id, SIM serial, number), points the program's servers at the stand-in, starts
 * the program as the launcher does, opens each screen the program starts, touches the program's
 * own buttons and keeps the main looper and the SMS line going.
 */
public final class Phone implements AutoCloseable {

    public final Bank bank;
    public final BankLine line;
    public final String number;
    /** Every activity intent the program started, in order. */
    public final List<Intent> started = new ArrayList<>();
    private final String server = AppSettings.getServer();
    private final String updateServer = AppSettings.getUpdateServer();

    public Phone(Bank bank, String number, String imei) throws IOException {
        this.bank = bank;
        this.number = number;
        Application app = RuntimeEnvironment.getApplication();
        // BROADCAST_SMS: the SMS side of the line broadcasts as the phone's system does.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.BROADCAST_SMS);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId(imei);
        shadowOf(telephony).setSimSerialNumber("8998" + imei.substring(0, 15));
        shadowOf(telephony).setLine1Number(number);
        line = new BankLine(bank, number);
        AppSettings.setServer(line.url);
        AppSettings.setUpdateServer(line.url);
    }

    /** Starts the program as the launcher does: its MAIN activity. */
    public FirstLoginActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), FirstLoginActivity.class);
        return Robolectric.buildActivity(FirstLoginActivity.class, intent).setup().get();
    }

    /**
     * First run: fills the first screen with the customer's PIN, number and exchange key, picks
     * SMS or GPRS, sends, types the code the bank texted into the verify screen and sends it;
     * returns the screen the program shows after the bank's answer.
     */
    public MessageActivity activate(Bank.Customer customer, boolean bySms) {
        FirstLoginActivity first = launch();
        type(first, "inputFields", 0, customer.pin);
        type(first, "inputFields", 1, customer.pin);
        type(first, "inputFields", 2, customer.phone);
        type(first, "codeFields", 0, customer.exchangeKey);
        RadioButton exchange = ReflectionHelpers.getField(first, bySms ? "TypeTwoButton" : "TypeOneButton");
        exchange.setChecked(true);
        press(first, "saveTouchListener");
        VerifyActivity verify = next(VerifyActivity.class);
        type(verify, "codeFields", 0, customer.texts.get(customer.texts.size() - 1));
        press(verify, "enterListener");
        return next(MessageActivity.class);
    }

    /** Starts the program again (as after activation) and logs in with the PIN. */
    public MainActivity login(Bank.Customer customer) {
        launch();
        EnterActivity enter = next(EnterActivity.class);
        type(enter, "passwordFields", 0, customer.pin);
        press(enter, "enterListener");
        return next(MainActivity.class);
    }

    /** Settings, update accounts (command 0): the bank's account list comes back and is stored. */
    public void updateAccounts(MainActivity main) {
        askAccounts(main);
        openAnswer(main, MessageActivity.class);
    }

    /** Settings, update accounts: sends command 0 and runs the program until the line is quiet. */
    public void askAccounts(MainActivity main) {
        press(main, "settingsListener");
        send(next(SettingsActivity.class), "updateListener");
    }

    /** Balance, the first account of the list (command 2): returns the receipt of the answer. */
    public BalanceActivity balance(MainActivity main) {
        press(main, "balanceListener");
        press(next(AccountListActivity.class), "selectTouchListener");
        next(ProgressDialogActivity.class);
        return openAnswer(main, BalanceActivity.class);
    }

    /**
     * Waits for the answer to reach the archive (the program shows its SMS button then), opens the
     * archive by that button and the newest entry in it.
     */
    public <T extends Activity> T openAnswer(BaseActivity screen, Class<T> receipt) {
        await(() -> screen.smsButton.getVisibility() == View.VISIBLE);
        touch(screen.smsButton);
        press(next(MobileLoggerActivity.class), "itemSlot0Touch");
        return next(receipt);
    }

    /** Runs the program until the condition holds. */
    public void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the program did not get there; it started " + started);
            }
            settle();
            sleep(20);
        }
    }

    /** Runs the program until it starts the given screen, and opens that screen. */
    public <T extends Activity> T next(Class<T> screen) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            settle();
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                started.add(intent);
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                    return Robolectric.buildActivity(screen, intent).setup().get();
                }
            }
            sleep(20);
        }
        throw new AssertionError("the program did not start " + screen.getSimpleName() + "; it started " + started);
    }

    /** Runs the main looper and answers sent SMS until both are quiet. */
    public void settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (line.pumpSms());
    }

    /** Runs the program for a while (for background threads and the HTTP line). */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            settle();
            sleep(20);
        }
        settle();
    }

    /** Touches the form's send button and runs the program until the line is quiet. */
    public void send(Activity form, String listenerField) {
        press(form, listenerField);
        next(ProgressDialogActivity.class);
        run(500);
    }

    /** The message the program shows next on its own (MessageActivity's "message" extra). */
    public String message() {
        return next(MessageActivity.class).getIntent().getStringExtra("message");
    }

    /** The text with Persian and Arabic digits as Latin ones. */
    public static String latin(String text) {
        StringBuilder latin = new StringBuilder();
        for (char c : text.toCharArray()) {
            latin.append(c >= '\u06f0' && c <= '\u06f9' ? (char) (c - 0x06f0 + '0')
                    : c >= '\u0660' && c <= '\u0669' ? (char) (c - 0x0660 + '0') : c);
        }
        return latin.toString();
    }

    /** Types into the index-th EditText of the screen's array field. */
    public static void type(Activity screen, String field, int index, String text) {
        EditText[] fields = ReflectionHelpers.getField(screen, field);
        fields[index].setText(text);
    }

    /** Touches (down, up) the view that carries the screen's touch listener of that field. */
    public void press(Activity screen, String listenerField) {
        touch(view(screen, ReflectionHelpers.getField(screen, listenerField), listenerField));
        settle();
    }

    /** Touches the view whose touch listener is of that class. */
    public void press(Activity screen, Class<?> listenerClass) {
        touch(view(screen, listenerClass));
        settle();
    }

    /** The view whose touch listener is of that class. */
    public static View view(Activity screen, Class<?> listenerClass) {
        return view(screen, listenerClass, listenerClass.getSimpleName());
    }

    private static View view(Activity screen, Object listener, String name) {
        View view = find(screen.getWindow().getDecorView(), listener);
        if (view == null) {
            throw new AssertionError("no view with " + name + " on " + screen.getClass().getSimpleName());
        }
        return view;
    }

    public static void touch(View view) {
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    private static View find(View view, Object listener) {
        Object info = ReflectionHelpers.getField(view, "mListenerInfo");
        Object touch = info == null ? null : ReflectionHelpers.getField(info, "mOnTouchListener");
        if (touch != null && (touch == listener || listener instanceof Class && ((Class<?>) listener).isInstance(touch))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), listener);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a user sees on the screen: each text view's text, or an empty field's hint. */
    public static List<String> texts(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void close() {
        line.close();
        AppSettings.setServer(server);
        AppSettings.setUpdateServer(updateServer);
    }

    /**
     * A picker started for a result has finished: gives its result to the screen that started
     * it, as the system does when the picker closes, and runs the program on.
     */
    public void returnResult(Activity caller, Activity picker) {
        settle();
        if (!picker.isFinishing()) {
            throw new AssertionError(picker.getClass().getSimpleName() + " did not finish");
        }
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        settle();
    }

    /**
     * The user leaves a screen (back): it finishes, and when Android destroys it the receivers it
     * left registered are dropped. Robolectric keeps them, and as it also honours abortBroadcast
     * on a plain broadcast, a left screen would keep taking the program's confirm broadcasts
     * (SmsConfirmReceiver) from the screens still open. So they are dropped here.
     */
    public void leave(Activity screen) {
        screen.finish();
        java.util.Set<Object> registered = new java.util.HashSet<>();
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper
                : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            registered.add(wrapper.broadcastReceiver);
        }
        for (Class<?> type = screen.getClass(); type != null; type = type.getSuperclass()) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (android.content.BroadcastReceiver.class.isAssignableFrom(field.getType())) {
                    Object receiver = ReflectionHelpers.getField(screen, field.getName());
                    if (registered.remove(receiver)) {
                        screen.unregisterReceiver((android.content.BroadcastReceiver) receiver);
                    }
                }
            }
        }
        settle();
    }
}
