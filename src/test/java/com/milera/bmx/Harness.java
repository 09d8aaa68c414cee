package com.milera.bmx;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Runs the game in a real 800x480 LWJGL window, one Game at a time, frame by frame on the GL
 * thread, with the touch, pointer and Back key set by the test and Gdx.app.exit only counted.
 */
final class Harness {
	static final String PROMPT_KEY = "com.example.candyjewels";
	static final Recorder communicator = new Recorder();
	static volatile Game game;
	static volatile boolean touched, justTouched, back;
	static volatile int pointerX, pointerY, exits;
	private static boolean started;

	/** The desktop Communicator with the calls of the game recorded; openURL opens nothing. */
	static class Recorder extends DesktopLauncher {
		final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

		public void showInterstitial() {
			calls.add("showInterstitial");
		}
		public void showAds(boolean show) {
			calls.add("showAds " + show);
		}
		public void showAppWall() {
			calls.add("showAppWall");
		}
		public void openURL(String s) {
			calls.add(s);
		}
		public void calibration() {
			calls.add("calibration");
		}
		public void confirm(ConfirmInterface callback) {
			calls.add("confirm");
			super.confirm(callback);
		}
	}

	/** A new start with no saved progress and the download prompt already answered no. */
	static Game start() {
		launch(() -> {
			Gdx.app.getPreferences("bmx").clear();
			Gdx.app.getPreferences("bmx").putBoolean(PROMPT_KEY, false);
		});
		return game;
	}

	/** A new start that keeps the saved data, with the Game done loading. */
	static Game launch(Runnable beforeCreate) {
		if (!started) {
			started = true;
			LwjglApplicationConfiguration.disableAudio = true;
			LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
			config.width = 800;
			config.height = 480;
			config.forceExit = false;
			new LwjglApplication(new ApplicationAdapter() {
				public void create() {
					installInputAndApp();
				}
			}, config);
		}
		on(() -> {
			if (game != null) game.dispose();
			beforeCreate.run();
			game = new Game(communicator);
			game.create();
		});
		release();
		until(() -> game.state == Game.STATE_MENU, 100);
		communicator.calls.clear();
		return game;
	}

	private static void installInputAndApp() {
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] {Input.class}, (proxy, m, args) -> {
			switch (m.getName()) {
			case "isTouched": return touched;
			case "justTouched": return justTouched;
			case "getX": return pointerX;
			case "getY": return pointerY;
			case "isKeyPressed": return back && (Integer) args[0] == Keys.ESCAPE;
			default: return m.getReturnType().isPrimitive() && m.getReturnType() != void.class
					? Array.get(Array.newInstance(m.getReturnType(), 1), 0) : null;
			}
		});
		final Application app = Gdx.app;
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] {Application.class}, (proxy, m, args) -> {
			if (m.getName().equals("exit")) return exits++;
			return m.invoke(app, args);
		});
	}

	/** Runs r on the GL thread and waits for it; what it throws is thrown here. */
	static void on(Runnable r) {
		final Throwable[] thrown = new Throwable[1];
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				r.run();
			} catch (Throwable t) {
				thrown[0] = t;
			}
			done.countDown();
		});
		try {
			done.await();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		if (thrown[0] instanceof Error) throw (Error) thrown[0];
		if (thrown[0] != null) throw new RuntimeException(thrown[0]);
	}

	/** Renders n frames; a touch lands on the first only. */
	static void frames(int n) {
		on(() -> {
			for (int i = 0; i < n; i++) {
				game.render();
				justTouched = false;
			}
		});
	}

	/** Renders a frame at a time until the condition holds; fails after max frames. */
	static void until(BooleanSupplier condition, int max) {
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i == max) throw new AssertionError("not reached in " + max + " frames");
			frames(1);
		}
	}

	/** Puts the pointer at x, y of the 800x480 screen, y up as the game's cameras have it. */
	static void pointer(float x, float y) {
		pointerX = (int) x;
		pointerY = 480 - (int) y;
	}

	/** A touch on x, y held for one frame, then let go for another. */
	static void tap(float x, float y) {
		pointer(x, y);
		touched = justTouched = true;
		frames(1);
		touched = false;
		frames(1);
	}

	static void pressBack() {
		back = true;
		frames(1);
		back = false;
		frames(1);
	}

	static void release() {
		touched = justTouched = back = false;
	}

	/** The button of that text in the dialog on screen, or null while none shows. */
	static AbstractButton dialogButton(String text) {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) return find((Container) w, text);
		}
		return null;
	}

	private static AbstractButton find(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton b = find((Container) child, text);
				if (b != null) return b;
			}
		}
		return null;
	}
}
