/*
 * Lets a test answer the plug-in's modal dialogs and read its private fields. answer starts a
 * background task that does this for each button text in turn: it waits for a showing JDialog,
 * records its title, clicks that button on the event thread and waits for the dialog to close. A
 * test calls answer before the action that opens the dialogs, since a modal dialog blocks its
 * caller, and then reads the titles through titles.
 */
package com.dortevia.mobile;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Test helpers: answer the dialogs the plug-in opens, and reach its private controls. */
final class Dialogs {
    private Dialogs() {
    }

    /**
     * Answers the next dialogs, one a button text, by clicking that button from another thread, and
     * gives back their titles in the order they showed.
     */
    static CompletableFuture<List<String>> answer(String... buttonTexts) {
        return CompletableFuture.supplyAsync(() -> {
            List<String> titles = new ArrayList<>();
            try {
                for (String text : buttonTexts) {
                    JDialog dialog = nextDialog();
                    titles.add(dialog.getTitle());
                    AbstractButton button = button(dialog, text);
                    // With no such button, button gives null, the method reference throws
                    // NullPointerException, and the catch turns it into a failed future.
                    SwingUtilities.invokeAndWait(button::doClick);
                    // Waiting for the dialog to hide keeps the next round from taking the same
                    // dialog again.
                    while (dialog.isShowing()) {
                        Thread.sleep(20);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return titles;
        });
    }

    static List<String> titles(CompletableFuture<List<String>> answers) throws Exception {
        // get throws ExecutionException when the task failed and TimeoutException when it is still
        // running after 10 seconds.
        return answers.get(10, TimeUnit.SECONDS);
    }

    private static JDialog nextDialog() throws InterruptedException {
        // 500 polls 20 ms apart, about 10 seconds; when several dialogs show, the first in
        // Window.getWindows order is taken.
        for (int i = 0; i < 500; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(20);
        }
        throw new IllegalStateException("no dialog showed");
    }

    /**
     * Depth-first search for a button whose text equals the given text exactly; null when there is
     * none.
     */
    private static AbstractButton button(Container container, String text) {
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
                return (AbstractButton) component;
            }
            if (component instanceof Container) {
                AbstractButton button = button((Container) component, text);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        // Starts at the runtime class, so a field that shadows one in a superclass wins.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
