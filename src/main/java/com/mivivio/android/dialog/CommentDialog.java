/*
 * Runs a comment-entry dialog with a text box, send and cancel buttons, and a checkbox that
 * switches between the soft keyboard and an emoticon picker. The factory stores the initial
 * content and a type in the arguments, and the binding override reads them back and wires every
 * listener. Keyboard and picker are shown through delayed Runnables on one Handler, and each hide
 * call cancels the pending show, so a late post cannot reopen what was just closed. A TextWatcher
 * turns typed or picked emoticon text into emoticons and trims input over the configured length.
 * Send passes the trimmed text to an OnSubmitListener.
 */
package com.mivivio.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.mivivio.android.R;

public class CommentDialog extends com.othershe.nicedialog.a_2 implements IEmoticonSelectedListener {

    /**
     * Receives the trimmed, non-empty text when send is pressed.
     */
    public interface OnSubmitListener {
        void onSubmit(String content);
    }

    private CheckBox emojiCheckBox;

    private EditText inputEditText;

    /**
     * Cleared by hideKeyboard and set again by showKeyboard, so the cursor is moved to the end
     * only on the first keyboard show after a hide.
     */
    private boolean cursorAtEnd = true;

    /**
     * Created in onCreate; the binding override posts to it right away, so onCreate must run
     * before binding or the post throws a NullPointerException.
     */
    protected Handler handler;

    /**
     * Delay in milliseconds before the keyboard is shown, both when the dialog opens and when the
     * emoji checkbox is unchecked.
     */
    private long pickerDelay = 200;

    protected EmoticonPickerView emoticonPickerView;

    /**
     * The emoticon watcher only processes text longer than this, so with 0 it runs on any
     * non-empty text.
     */
    private int lengthThreshold = 0;

    private OnSubmitListener submitListener;

    public static CommentDialog newInstance(String content) {
        // Delegates with type 0, so the content is placed in the box as editable text rather than
        // as a hint.
        return newInstance(content, 0);
    }

    /**
     * A type of 1 shows content as the hint; any other value puts it in the box as text.
     */
    public static CommentDialog newInstance(String content, int type) {
        Bundle arguments = new Bundle();
        arguments.putString("content", content);
        arguments.putInt("type", type);
        CommentDialog fragment = new CommentDialog();
        fragment.b(false);
        fragment.setArguments(arguments);
        fragment.a(true);
        return fragment;
    }

    @Override
    public int a() {
        return R.layout.dialog_comment;
    }

    @Override
    public com.othershe.nicedialog.a_2 show(FragmentManager fragmentManager) {
        return super.show(fragmentManager);
    }

    public CommentDialog setSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
        return this;
    }

    @Override
    public void a(com.othershe.nicedialog.c holder, com.othershe.nicedialog.a_2 dialog) {
        String content = getArguments().getString("content");
        int type = getArguments().getInt("type");
        inputEditText = (EditText) holder.a(R.id.et_input);
        emoticonPickerView = (EmoticonPickerView) holder.a(R.id.emoticon_picker_view);
        holder.a(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        holder.a(R.id.tv_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, send just dismisses. With a listener, blank text calls the
                // jess helper and returns, leaving the dialog open.
                if (submitListener != null) {
                    String content = inputEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        com.jess.arms.c.a_2.a(getActivity(), "");
                        return;
                    }
                    submitListener.onSubmit(content);
                }
                dismiss();
            }
        });
        emojiCheckBox = (CheckBox) holder.a(R.id.cb_emoji);
        this.emojiCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means emoji mode: the keyboard is closed before the picker opens.
                // Unchecking hides the picker and brings the keyboard back after pickerDelay.
                if (isChecked) {
                    hideKeyboard();
                    showEmoticonPicker();
                } else {
                    hideEmoticonPicker();
                    handler.postDelayed(showKeyboardTask, pickerDelay);
                }
            }
        });
        // Opens the keyboard 200 ms after binding, not at once.
        handler.postDelayed(showKeyboardTask, pickerDelay);
        this.inputEditText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Unchecking fires the checkbox listener only if it was checked, which hides the
                // picker and schedules the keyboard. Returning false lets the EditText still
                // handle the touch normally.
                emojiCheckBox.setChecked(false);
                return false;
            }
        });
        this.inputEditText.addTextChangedListener(this.emoticonWatcher);
        if (!TextUtils.isEmpty(content)) {
            // After a hint is set, the text is empty and the selection goes to 0. After setText,
            // the cursor goes to the end of the content.
            if (type == 1) {
                inputEditText.setHint(content);
            } else {
                inputEditText.setText(content);
            }
            inputEditText.setSelection(inputEditText.getText().length());
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the base dismissal, while the input still has a window
        // token.
        this.hideKeyboard();
        super.dismiss();
    }

    /**
     * Posted by showEmoticonPicker and cancelled by hideEmoticonPicker, so the picker only becomes
     * visible if it was not hidden within the delay.
     */
    private Runnable showPickerTask = new Runnable() {
        public void run() {
            emoticonPickerView.setVisibility(View.VISIBLE);
        }
    };

    private Runnable showKeyboardTask = new Runnable() {
        public void run() {
            showKeyboard(inputEditText);
        }
    };

    /**
     * Focus is requested first because showSoftInput acts on the focused view.
     */
    private void showKeyboard(EditText editText) {
        editText.requestFocus();
        if (!this.cursorAtEnd) {
            editText.setSelection(editText.getText().length());
            this.cursorAtEnd = true;
        }

        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler();
    }

    TextWatcher emoticonWatcher = new TextWatcher() {
        private int start;
        private int count;

        // Records where the last edit started and how many characters it inserted, so
        // afterTextChanged only scans that range for emoticons.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.start = start;
            this.count = count;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable editable) {
            if (editable.length() > lengthThreshold) {
                MoonUtil.replaceEmoticons(getActivity(), editable, start, count);
                int editEnd = inputEditText.getSelectionEnd();
                // The listener is detached while characters are deleted so those edits do not call
                // back into this watcher, then reattached.
                inputEditText.removeTextChangedListener(this);
                // Deletes one character before the cursor at a time until StringUtil.counterChars
                // is within maxInputTextLength or the cursor reaches 0. For example, with the
                // cursor at 7 and two units over the limit (one unit per character), characters at
                // 6 and 5 are removed and the cursor ends at 5.
                while (StringUtil.counterChars(editable.toString()) > NimUIKitImpl.getOptions().maxInputTextLength && editEnd > 0) {
                    editable.delete(editEnd - 1, editEnd);
                    editEnd--;
                }
                inputEditText.setSelection(editEnd);
                inputEditText.addTextChangedListener(this);
            }
        }
    };

    private void showEmoticonPicker() {
        // hideKeyboard clears focus, so focus is requested again to keep picked emoticons going
        // into the input. The dialog, as an IEmoticonSelectedListener, is passed to the picker.
        hideKeyboard();
        inputEditText.requestFocus();
        handler.postDelayed(showPickerTask, 200);
        emoticonPickerView.show(this);
    }

    private void hideEmoticonPicker() {
        // Cancels a pending showPickerTask so the picker cannot reappear after being hidden. The
        // null check covers calls made before the view was bound.
        handler.removeCallbacks(showPickerTask);
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.GONE);
        }
    }

    private void hideKeyboard() {
        cursorAtEnd = false;
        // Cancels any pending showKeyboardTask so a delayed show does not reopen the keyboard just
        // closed.
        handler.removeCallbacks(showKeyboardTask);
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        inputEditText.clearFocus();
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = inputEditText.getText();
        // The "/DEL" key sends a DEL key-down to the input, so it deletes like the keyboard
        // backspace. Any other key replaces the current selection, or is inserted at the cursor
        // when nothing is selected.
        if (key.equals("/DEL")) {
            inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = this.inputEditText.getSelectionStart();
            int end = this.inputEditText.getSelectionEnd();
            // getSelectionStart returns -1 when the input has no selection, so start is clamped to
            // 0 and the key is then inserted at the front.
            if (start < 0) {
                start = 0;
            }

            mEditable.replace(start, start >= 0 ? end : 0, key);
        }
    }

    /**
     * Stickers are only logged; nothing is inserted into the input.
     */
    public void onStickerSelected(String categoryName, String stickerName) {
        Log.i("InputPanel", "onStickerSelected, category =" + categoryName + ", sticker =" + stickerName);
    }
}
