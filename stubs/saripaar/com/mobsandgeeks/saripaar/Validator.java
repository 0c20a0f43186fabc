// Stand-in for Saripaar's Validator (com.mobsandgeeks:android-saripaar), which no registry serves:
// only the members the app calls. Checks each field of the controller that carries a rule
// annotation (one marked @ValidateUsing) against the text of its view.
package com.mobsandgeeks.saripaar;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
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

    /** Checks every annotated field; the listener hears the outcome (on the main thread when async). */
    public void validate(boolean async) {
        if (!async) {
            report(check());
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<ValidationError> errors = check();
            main.post(() -> report(errors));
        }).start();
    }

    private void report(List<ValidationError> errors) {
        if (errors.isEmpty()) listener.onValidationSucceeded();
        else listener.onValidationFailed(errors);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<ValidationError> check() {
        List<ValidationError> errors = new ArrayList<>();
        for (Class<?> type = controller.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                List<Rule> failed = new ArrayList<>();
                View view = null;
                for (Annotation annotation : field.getAnnotations()) {
                    ValidateUsing using = annotation.annotationType().getAnnotation(ValidateUsing.class);
                    if (using == null) continue;
                    try {
                        field.setAccessible(true);
                        view = (View) field.get(controller);
                        Constructor<? extends AnnotationRule> constructor = using.value().getDeclaredConstructor(annotation.annotationType());
                        constructor.setAccessible(true);
                        AnnotationRule rule = constructor.newInstance(annotation);
                        // Every rule reads the view's text, so each annotated field must hold a
                        // TextView; Saripaar reads other view types through registered data
                        // adapters, where this cast throws ClassCastException.
                        if (!rule.isValid(((TextView) view).getText().toString())) failed.add(rule);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot check " + field, e);
                    }
                }
                if (!failed.isEmpty()) errors.add(new ValidationError(view, failed));
            }
        }
        return errors;
    }
}
