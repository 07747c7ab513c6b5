/*
 * Builds a multi-line text input for a form field and applies its FieldDefinition's validation.
 * The constructor wraps a new EditText in a TextInputField and compiles the validation regex into
 * a pattern. It then derives a maximum length from the regex's last quantifier on a background
 * thread and attaches a text watcher. The watcher sends one input-started event on the first
 * non-empty change and passes every edit through filterContent. filterContent returns the text
 * unchanged here, but it is package-private and non-final, so it can be overridden. isValid checks
 * the text against the field's optional status and the pattern; clear() disposes the length
 * computation.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.ui;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.oblera.android.rocket.features.stepbysteppostlisting.FieldDefinition;
import com.oblera.android.rocket.features.stepbysteppostlisting.FieldValidation;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.StepByStepPostListingEventTracker;
import com.oblera.android.rocket.northstarui.components.textinput.TextInputField;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class EditTextField extends Field {

    /**
     * Marks that no length limit was found; any other result becomes the view's maximum length.
     */
    private static final int INVALID_LENGTH_LIMIT = -1;
    private static final int MINIMUM_NUMBER_OF_LINES = 4;
    /**
     * getValue, isValid and the error methods all reach the EditText through this view.
     */
    TextInputField textInputField;
    private Pattern pattern;
    private Disposable disposable;
    /**
     * Latches after the first non-empty change, so the input-started event fires at most once per
     * field instance.
     */
    private boolean textChanged = false;
    private StepByStepPostListingEventTracker tracker;

    public EditTextField(Context context, FieldDefinition fieldDefinition, StepByStepPostListingEventTracker tracker) {
        super(context, fieldDefinition);
        this.tracker = tracker;
        buildView();
    }

    private void buildView() {
        textInputField = new TextInputField(context);
        textInputField.setTitle(fieldDefinition.getTitle());

        EditText editText = new EditText(context);
        editText.setHint(fieldDefinition.getHint());
        textInputField.addView(editText);

        initUI(editText);
        initPattern();
        initMaxTextLength();
        initTextChangedListener();

    }

    @Override
    public View getView() {
        return textInputField;
    }

    private void initUI(EditText editText) {
        editText.setGravity(Gravity.TOP);
        editText.setMinLines(MINIMUM_NUMBER_OF_LINES);
    }

    private void initPattern() {
        // The pattern is compiled once. A missing or empty regex leaves pattern null, and
        // isContentValid then accepts any non-blank text.
        if (pattern == null) {
            if (fieldDefinition.getValidation() != null &&
                    fieldDefinition.getValidation().getRegex() != null &&
                    !fieldDefinition.getValidation().getRegex().isEmpty()) {
                pattern = Pattern.compile(fieldDefinition.getValidation().getRegex());
            }
        }
    }

    private void initMaxTextLength() {
        FieldValidation fieldValidation = fieldDefinition.getValidation();
        // An empty regex still reaches the length parser here, unlike in initPattern.
        if (fieldValidation == null || fieldValidation.getRegex() == null) return;
        // The regex is parsed on the io scheduler and the result applied on the main thread, where
        // the view must be touched.
        disposable = getTextMaxLengthSingle(fieldValidation.getRegex())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if(integer != INVALID_LENGTH_LIMIT){
                        textInputField.setMaxTextLength(integer);
                    }
                    /*  By default, if the regex doesn't include any max length rule,
                        we shouldn't apply any maximum input length to the view */
                }, e -> Timber.i("There are no validation rules for max length limit in the regex"));
    }

    private void initTextChangedListener() {
        if (textInputField.getEditText() != null) {
            textInputField.getEditText().addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Null or empty text does not count as the start of input.
                            if (!textChanged && s != null && !s.toString().isEmpty()) {
                                sendAnalyticsEvent();
                                textChanged = true;
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Runs after every edit. When filtering changes the text, setText
                            // re-enters this watcher, and the loop ends only once filterContent
                            // returns its input unchanged.
                            filterEditText(s.toString(), textInputField.getEditText());
                        }
                    });
        }
    }

    void filterEditText(final String text, EditText editText) {
        String textFiltered = filterContent(text);

        // The text is rewritten only when filtering changed it, and the caret is then moved to the
        // end. With the identity filter no rewrite happens.
        if (!textFiltered.equals(text)) {
            editText.setText(textFiltered);
            editText.setSelection(textFiltered.length());
        }
    }

    private void sendAnalyticsEvent() {
        if (tracker != null) {
            tracker.fieldInputStarted(fieldDefinition.getAdPropertyName());
        }
    }

    private Single<Integer> getTextMaxLengthSingle(String regex) {
        return Single.fromCallable(getTextMaxLength(regex));
    }

    /* Returns max length or INVALID_LENGTH_LIMIT if regex does not include max length requirement*/
    private Callable<Integer> getTextMaxLength(String regex) {
        return () -> {
            // Takes the text between the last "{" before the first "}$" and that "}$". Example:
            // "^.{10,200}$" gives "10,200", and "^\d{5}$" gives "5".
            String resultTextMaxLength = regex.substring(regex.lastIndexOf('{', regex.indexOf("}$")) + 1, regex.indexOf("}$"));

            // Covers a regex ending in "{}$".
            if(resultTextMaxLength.isEmpty()){return INVALID_LENGTH_LIMIT;}

            // Keeps the part after the comma. With no comma, indexOf returns -1 and the whole text
            // is kept, so "5" yields 5 and a single exact count is read as the maximum. "10,200"
            // yields 200, while "10," yields an empty string.
            String textMaxLength =
                    resultTextMaxLength.substring(resultTextMaxLength.indexOf(',') + 1,
                            resultTextMaxLength.length());

            // An empty upper bound, as in "{10,}$", means no limit. Non-digit text makes
            // Integer.valueOf throw, which goes to the error consumer.
            return !textMaxLength.isEmpty() ?
                    Integer.valueOf(textMaxLength) : INVALID_LENGTH_LIMIT;
        };
    }

    @SuppressWarnings("deprecation")
    void setTextAppearance(TextView textView, int style) {
        // Before API 23 only the overload that takes a Context exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            textView.setTextAppearance(context, style);
        } else {
            textView.setTextAppearance(style);
        }
    }

    /**
     * Shows the virtual keyboard.
     *
     * @param editText the editText to be focused.
     */
    final void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the soft keyboard open until it is hidden explicitly.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public String getValue() {
        if (textInputField.getEditText() == null) {
            // Returns the text with surrounding whitespace removed, or an empty string when there
            // is no EditText.
            return "";
        }
        return textInputField.getEditText().getText().toString().trim();
    }

    @Override
    public void setValue(Object value) {
        // A null value leaves the current text. setText fires the watcher, so restoring a
        // non-empty value also sends the input-started event.
        if (value != null && textInputField.getEditText() != null) {
            textInputField.getEditText().setText(value.toString());
        }
    }

    @Override
    public boolean isEmpty() {
        return textInputField == null ||
                textInputField.getEditText() == null ||
                textInputField.getEditText().getText().toString().trim().isEmpty();
    }

    boolean isContentValid(@NonNull String text) {

        // Blank text is valid only for optional fields, whatever the pattern; for example "   "
        // fails on a required field.
        if (text.trim().isEmpty()) {
            return fieldDefinition.isOptional();
        }

        if (pattern == null) {
            return true;
        }

        // isValid passes the raw text while getValue trims it, so the whole untrimmed text, spaces
        // included, must match the pattern.
        Matcher matcher = pattern.matcher(text);
        return matcher.matches();
    }

    @Override
    public void clear() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void showError() {
        // Nothing is shown when the definition has no validation rules.
        if (textInputField.getEditText() != null && fieldDefinition.getValidation() != null){
            textInputField.setError(fieldDefinition.getValidation().getErrorMessage());
        }
    }

    @Override
    public void hideError() {
        if (textInputField.getEditText() != null) {
            textInputField.setError(Field.NO_ERROR);
        }
    }

    @Override
    public boolean isValid() {
        EditText content = textInputField.getEditText();
        return content != null && isContentValid(content.getText().toString());
    }

    String filterContent(String text) {
        // The identity filter; an override changes what afterTextChanged writes back into the
        // EditText.
        return text;
    }

}
