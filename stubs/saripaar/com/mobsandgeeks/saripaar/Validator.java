// Stand-in for Saripaar (com.mobsandgeeks:android-saripaar), which no registry here serves:
// checks the @NotEmpty text fields of its controller and reports to the listener.
package com.mobsandgeeks.saripaar;

import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Validator {
    public interface ValidationListener {
        void onValidationSucceeded();

        void onValidationFailed(List<ValidationError> errors);
    }

    private final Object controller;
    private ValidationListener listener;

    public Validator(Object controller) {
        this.controller = controller;
    }

    public void setValidationListener(ValidationListener listener) {
        this.listener = listener;
    }

    /** Runs the rules on this thread ({@code async} is not supported) and calls the listener. */
    public void validate(boolean async) {
        List<ValidationError> errors = new ArrayList<>();
        for (Class<?> type = controller.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                NotEmpty rule = field.getAnnotation(NotEmpty.class);
                if (rule == null) continue;
                try {
                    field.setAccessible(true);
                    TextView view = (TextView) field.get(controller);
                    String text = String.valueOf(view.getText());
                    if ((rule.trim() ? text.trim() : text).isEmpty()) errors.add(new ValidationError(view, rule.messageResId()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (errors.isEmpty()) listener.onValidationSucceeded();
        else listener.onValidationFailed(errors);
    }
}
