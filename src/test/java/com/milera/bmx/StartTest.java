package com.milera.bmx;

import static com.milera.bmx.Harness.*;
import static org.junit.Assert.*;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.badlogic.gdx.Gdx;

public class StartTest {

	/** Answers the prompt that shows 1.5 s after a start with the dialog's button of that text. */
	private static void answer(String button) throws Exception {
		until(() -> dialogButton(button) != null, 400);
		SwingUtilities.invokeAndWait(() -> dialogButton(button).doClick());
		// The dialog has returned once the event thread is free; its answer then runs next frame.
		SwingUtilities.invokeAndWait(() -> {});
		frames(1);
	}

	@Test
	public void startShowsTheMenuThenThePromptUntilItIsAnsweredDownload() throws Exception {
		start();
		assertNotNull(game.assets.menuR);

		launch(() -> Gdx.app.getPreferences("bmx").remove(PROMPT_KEY));
		answer("Later");
		assertTrue(game.prefs.getBoolean(PROMPT_KEY));

		launch(() -> {});
		answer("Download");
		assertEquals("[confirm, market://details?id=com.example.candyjewels]", communicator.calls.toString());
		assertFalse(game.prefs.getBoolean(PROMPT_KEY));

		launch(() -> {});
		frames(150);
		assertEquals("[]", communicator.calls.toString());
	}
}
