package com.project.mishiyy.mishiyymarket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.http.GetCodeService;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.http.RegisterApi;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Subscriber;
import shopserver.ShopServer;

/**
 * Starts the server stand-in once per test JVM and points the app at it, before the app reads
 * ApiUrls.BASE_URL; runs the main looper until the app's requests come back.
 */
public final class ShopTestSupport {

    private static ShopServer server;
    private static int phones;

    private ShopTestSupport() {
    }

    public static synchronized ShopServer server() {
        if (server == null) {
            try {
                server = new ShopServer(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            server.start();
            System.setProperty("mishiyy.baseUrl", server.baseUrl());
            System.setProperty("mishiyy.pageUrl", server.pageUrl());
            System.setProperty("mishiyy.wapUrl", server.wapUrl());
            System.setProperty("mishiyy.imageUrl", server.imageUrl());
            // Retrofit hands Call callbacks to the main thread only on Android's VM, as the app
            // expects (RegisterActivity, FindPasswordActivity, ChangePasswordActivity).
            System.setProperty("java.vm.name", "Dalvik");
        }
        return server;
    }

    /**
     * Each UI test starts logged out, with the stand-in running, and with ButterKnife's click
     * debounce open again (a test that ended before the main looper ran leaves it shut).
     */
    public static void fresh() {
        server();
        com.project.mishiyy.mishiyymarket.App.customerId = 0;
        com.project.mishiyy.mishiyymarket.App.customerPhone = "";
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(java.util.concurrent.Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public interface Call<T> {
        void send(HttpMethods http, Subscriber<T> subscriber);
    }

    /** Sends one request through HttpMethods and returns what the subscriber receives. */
    public static <T> T call(Call<T> call) {
        server();
        final AtomicReference<Object> answer = new AtomicReference<>();
        call.send(HttpMethods.getInstance(), new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                answer.set(e);
            }

            @Override
            public void onNext(T t) {
                answer.set(t);
            }
        });
        idleUntil(() -> answer.get() != null);
        if (answer.get() instanceof Throwable) {
            throw new AssertionError((Throwable) answer.get());
        }
        @SuppressWarnings("unchecked") T t = (T) answer.get();
        return t;
    }

    /** A new phone number each call. */
    public static synchronized String newPhone() {
        return String.format("139%08d", ++phones + (System.nanoTime() % 1000) * 10000);
    }

    /** Signs up through the app's own RegisterApi and GetCodeService; returns the phone. */
    public static String register(String password) throws java.io.IOException {
        server();
        String phone = newPhone();
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ApiUrls.BASE_URL).build();
        assertEquals(1, retrofit.create(GetCodeService.class).getCode(phone, 0).execute().body().getState());
        RequestBodyResult r = retrofit.create(RegisterApi.class)
                .register(phone, password, server.lastCode(phone)).execute().body();
        assertEquals(1, r.getState());
        return phone;
    }

    /** Builds and shows the activity, then lets the main looper and the stand-in answer. */
    public static <A extends android.app.Activity> A launch(Class<A> activity, android.content.Intent intent) {
        server();
        A a = org.robolectric.Robolectric.buildActivity(activity, intent).setup().get();
        settle();
        return a;
    }

    public static <A extends android.app.Activity> A launch(Class<A> activity) {
        return launch(activity, new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), activity));
    }

    /**
     * Runs the main looper until the stand-in has answered nothing new for 400 ms, so that the
     * requests in flight and the ones their answers send have come back.
     */
    public static void settle() {
        final int[] seen = {-1};
        final long[] quietSince = {0};
        idleUntil(() -> {
            int now = server().handled();
            if (now != seen[0]) {
                seen[0] = now;
                quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] > 400;
        });
    }

    /**
     * Taps the view as a finger would: its page is scrolled to it first, and only a view that is
     * shown, enabled, clickable and inside its window is tapped. Then lets the main looper run, as
     * ButterKnife's debounce needs.
     */
    public static void click(android.view.View view) {
        reach(view);
        if (!view.isEnabled() || !view.isClickable()) {
            throw new AssertionError("not tappable: " + name(view));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the view's page to it and checks that it is shown inside its window. */
    public static void reach(android.view.View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        android.graphics.Rect shown = new android.graphics.Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown) || shown.isEmpty()) {
            throw new AssertionError("not on screen: " + name(view));
        }
    }

    private static String name(android.view.View view) {
        return view.getId() == android.view.View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }

    /** The row at the position as the list shows it, scrolled to. */
    public static android.view.View row(android.widget.AdapterView<?> list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            throw new AssertionError("row " + position + " not shown");
        }
        reach(row);
        return row;
    }

    /** Taps the list's row at the position as a finger would. */
    public static void clickItem(android.widget.AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the image view shows the picture it fetched instead of its placeholder. */
    public static void pictureArrives(android.widget.ImageView view, int placeholder) {
        idleUntil(() -> view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() != placeholder);
    }

    /** A page the stand-in serves, as text. */
    public static String fetch(String url) {
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest alert dialog shown, leaving out loading dialogs. */
    public static android.app.AlertDialog alert() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog d = shown.get(i);
            if (d instanceof android.app.AlertDialog && !(d instanceof android.app.ProgressDialog)) {
                return (android.app.AlertDialog) d;
            }
        }
        throw new AssertionError("no alert dialog");
    }

    /** The class name of the next activity the app started, or null. */
    public static String nextStarted() {
        android.content.Intent i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    public static android.content.Intent nextStartedIntent() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A new account, logged in the way the app keeps it (prefs and App statics); returns its id. */
    public static long signedIn() {
        try {
            String phone = register("secret1");
            long id = login(phone, "secret1");
            com.project.mishiyy.mishiyymarket.App.instance.prefsEditor.putLong("CUSTOMERID", id)
                    .putString("CUSTOMERPHONE", phone).commit();
            com.project.mishiyy.mishiyymarket.App.customerId = id;
            com.project.mishiyy.mishiyymarket.App.customerPhone = phone;
            return id;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through HttpMethods and returns the user id the token stands for. */
    public static long login(String phone, String password) {
        String token = (String) call((HttpMethods h, Subscriber<RequestBodyResult> s) -> h.login(s, phone, password)).getData();
        RequestBodyResult user = call((HttpMethods h, Subscriber<RequestBodyResult> s) -> h.verifyToken(s, token));
        return ((Number) ((java.util.Map<?, ?>) user.getData()).get("id")).longValue();
    }
}
