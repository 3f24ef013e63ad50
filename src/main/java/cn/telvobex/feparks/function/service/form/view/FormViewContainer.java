/*
 * Builds a vertical stack of labelled rows from column descriptions, either editable
 * (buildForm4Edit) or read-only (buildForm4View). Each editable column becomes a Field that owns
 * its input view and reads its value back. The fields list keeps them in column order, and
 * validate, getFormData and getAttachment all walk it in that order. A file or image input opens a
 * picker through the delegate and records itself in pending. The host must hand the picker result
 * to onFileChoose or activityResult, which copies the picked content into the cache and attaches
 * it to that input.
 */
package cn.telvobex.feparks.function.service.form.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.telvobex.feparks.model.vo.FormViewVO;
import cn.telvobex.feparks.utils.ToastUtils;
import cn.telvobex.support.utils.DensityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The dynamic form: one row per column of the form, by the column's type: "text" (the default),
 * "textarea", "number", "phone", "select" (one of the options), "checkbox" (any of them, joined by
 * ","), "file" and "image" (a picked file, sent as an attachment; the default is the name of the file
 * saved before), "hidden" (no row, its value is sent). A column's defaultValue fills it when showDefault is "true"; required "1" must be filled.
 */
public class FormViewContainer extends LinearLayout {

    /** Starts the pickers of file inputs; results come back to onFileChoose / activityResult. */
    public interface ShowNewActivityDelegate {
        void startActivityForResult(Intent intent, int requestCode);
    }

    /**
     * pick() sends these codes so the host can route each result. attach itself ignores the code
     * and uses pending instead.
     */
    public static final int REQUEST_FILE = 600;
    public static final int REQUEST_IMAGE = 606;

    /**
     * Holds one entry per column in column order, hidden columns included. It is empty after
     * buildForm4View.
     */
    private final List<Field> fields = new ArrayList<>();
    /**
     * Holds the last list passed to buildForm4Edit, which reset() reuses. buildForm4View sets it
     * to null through buildForm4Edit(null).
     */
    private List<FormViewVO> columns;
    private ShowNewActivityDelegate delegate;
    /** The file input whose picker is open. */
    private Field pending;

    public FormViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Input rows for the columns, filled with their defaults. */
    public void buildForm4Edit(List<FormViewVO> columns) {
        this.columns = columns;
        // Old views, fields and pending are all dropped, so a picker result that arrives for the
        // previous form attaches nothing.
        removeAllViews();
        fields.clear();
        pending = null;
        if (columns == null) {
            return;
        }
        for (FormViewVO vo : columns) {
            Field field = new Field(vo);
            fields.add(field);
            // A hidden column still gets a Field, so its value is sent, but it gets no row.
            if (field.input != null) {
                addView(row(vo, field.input));
            }
        }
    }

    /** Read-only rows of the columns' saved values. */
    public void buildForm4View(List<FormViewVO> columns) {
        // This clears views, fields, pending and columns. In view mode fields therefore stays
        // empty, isContainFormView is false and getFormData returns an empty map.
        buildForm4Edit(null);
        if (columns == null) {
            return;
        }
        for (FormViewVO vo : columns) {
            if (!"hidden".equals(vo.getType())) {
                TextView value = new TextView(getContext());
                value.setText(vo.getValues());
                addView(row(vo, value));
            }
        }
    }

    public boolean isContainFormView() {
        // Both conditions are needed: a form whose columns are all hidden has fields but no child
        // views, so it counts as not containing a form.
        return getChildCount() > 0 && !fields.isEmpty();
    }

    public void setShowNewActivityDelegate(ShowNewActivityDelegate delegate) {
        this.delegate = delegate;
    }

    /** Back to the form as built: defaults again, no files. */
    public void reset() {
        // Every view is rebuilt from scratch, so typed text, checked options and picked files are
        // all lost.
        buildForm4Edit(columns);
    }

    /** False (after a toast naming the first problem) when a required input is empty or a phone is malformed. */
    public boolean validate() {
        // Fields are checked in column order, and the first failing field ends the check with a
        // single toast.
        for (Field field : fields) {
            String value = field.value();
            // Only the exact text "1" makes a column required; null or any other value means
            // optional. Text values are trimmed, so "   " counts as empty.
            if ("1".equals(field.vo.getRequired()) && value.isEmpty()) {
                String type = field.vo.getType();
                String verb = "file".equals(type) || "image".equals(type) ? "请上传"
                        : "select".equals(type) || "checkbox".equals(type) ? "请选择" : "请填写";
                ToastUtils.show(verb + field.vo.getLabel());
                return false;
            }
            // An 11-digit number starting with 1, such as "13800138000", passes. Ten digits or a
            // leading "+86" fail. An empty phone passes unless the column is required.
            if ("phone".equals(field.vo.getType()) && !value.isEmpty() && !value.matches("1\\d{10}")) {
                ToastUtils.show("请输入正确的手机号");
                return false;
            }
        }
        return true;
    }

    /** A new map of column name to value for every input except files. */
    public Map<String, Object> getFormData() {
        // Insertion order follows the columns. Hidden columns are included with their defaults,
        // and file and image columns go as attachments instead. A repeated name overwrites the
        // earlier value but keeps the first position.
        Map<String, Object> data = new LinkedHashMap<>();
        for (Field field : fields) {
            if (!field.isFile()) {
                data.put(field.vo.getName(), field.value());
            }
        }
        return data;
    }

    /** The picked files by column name. */
    public Map<String, File> getAttachment() {
        // Only successful picks are added. A file column that shows only a saved default name adds
        // nothing.
        Map<String, File> files = new LinkedHashMap<>();
        for (Field field : fields) {
            if (field.file != null) {
                files.put(field.vo.getName(), field.file);
            }
        }
        return files;
    }

    /** Result of the file picker (request {@link #REQUEST_FILE}). */
    public void onFileChoose(Intent data, boolean ok) {
        attach(data, ok);
    }

    /** Result of the image picker (request {@link #REQUEST_IMAGE}). */
    public void activityResult(Intent data, boolean ok) {
        attach(data, ok);
    }

    /** Copies the picked content into the cache, so it can be uploaded as a file. */
    private void attach(Intent data, boolean ok) {
        // pending is cleared before any check, so each result is used once, even when it is
        // cancelled or fails.
        Field field = pending;
        pending = null;
        // After a cancel or a result without a uri the field keeps any earlier file.
        if (field == null || !ok || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The copy is named by the uri's last path segment, so two picks with the same last
        // segment overwrite the same cache file.
        File file = new File(getContext().getCacheDir(), "form/" + uri.getLastPathSegment());
        file.getParentFile().mkdirs();
        try {
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException | RuntimeException e) {
            ToastUtils.show("文件读取失败");
            return;
        }
        // The field changes only after a full copy. The cast holds because only file and image
        // fields, whose input is a TextView, set pending.
        field.file = file;
        ((TextView) field.input).setText(file.getName());
    }

    private View row(FormViewVO vo, View input) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dp2px(12);
        row.setPadding(padding, padding, padding, padding);
        TextView label = new TextView(getContext());
        label.setText("1".equals(vo.getRequired()) ? "*" + vo.getLabel() : vo.getLabel());
        row.addView(label);
        row.addView(input);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Leaves a 1dp gap between the white rows.
        params.bottomMargin = DensityUtils.dp2px(1);
        row.setLayoutParams(params);
        return row;
    }

    /** One column's input and how its value is read. */
    private class Field {
        final FormViewVO vo;
        /**
         * The default applies only when showDefault is exactly "true" and a default exists. "TRUE"
         * or a null default both give "".
         */
        final String initial;
        /** null for hidden columns. */
        View input;
        File file;

        Field(FormViewVO vo) {
            this.vo = vo;
            initial = "true".equals(vo.getShowDefault()) && vo.getDefaultValue() != null ? vo.getDefaultValue() : "";
            // A null type is handled as text, and unknown types also fall through to the plain
            // EditText below.
            String type = vo.getType() == null ? "text" : vo.getType();
            switch (type) {
                case "hidden":
                    break;
                case "select":
                    RadioGroup group = new RadioGroup(getContext());
                    // The option equal to the default is checked. If none matches, no option is
                    // checked.
                    for (String option : options()) {
                        RadioButton button = new RadioButton(getContext());
                        button.setText(option);
                        group.addView(button);
                        button.setChecked(option.equals(initial));
                    }
                    input = group;
                    break;
                case "checkbox":
                    LinearLayout boxes = new LinearLayout(getContext());
                    boxes.setOrientation(VERTICAL);
                    // A default of "A,C" checks A and C. Matching is exact, so "A, C" leaves C
                    // unchecked because " C" is not "C".
                    List<String> chosen = Arrays.asList(initial.split(","));
                    for (String option : options()) {
                        CheckBox box = new CheckBox(getContext());
                        box.setText(option);
                        box.setChecked(chosen.contains(option));
                        boxes.addView(box);
                    }
                    input = boxes;
                    break;
                case "file":
                case "image":
                    TextView pick = new TextView(getContext());
                    pick.setText(initial.isEmpty() ? "点击选择文件" : initial);
                    pick.setTextColor(0xFF0075C4);
                    pick.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pick();
                        }
                    });
                    input = pick;
                    break;
                default:
                    EditText edit = new EditText(getContext());
                    edit.setText(initial);
                    // Number fields accept decimals, such as 2.5.
                    edit.setInputType("number".equals(type) ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                            : "phone".equals(type) ? InputType.TYPE_CLASS_PHONE
                            : "textarea".equals(type) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                            : InputType.TYPE_CLASS_TEXT);
                    input = edit;
            }
        }

        boolean isFile() {
            // This reads the raw type, so a column with a null type is never a file.
            return "file".equals(vo.getType()) || "image".equals(vo.getType());
        }

        List<String> options() {
            // With no options, a select or checkbox row is empty and its value is "".
            return vo.getOptions() == null ? new ArrayList<String>() : vo.getOptions();
        }

        void pick() {
            // Without a delegate the click does nothing and pending is left as it was.
            if (delegate == null) {
                return;
            }
            // pending is set before the picker starts so the result can find this field. A second
            // pick before any result replaces it.
            pending = this;
            boolean image = "image".equals(vo.getType());
            Intent intent = image ? new Intent(Intent.ACTION_PICK).setType("image/*")
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
            delegate.startActivityForResult(intent, image ? REQUEST_IMAGE : REQUEST_FILE);
        }

        /** The input's value, "" when empty. */
        String value() {
            // Hidden columns always send their default.
            if (input == null) {
                return initial;
            }
            if (isFile()) {
                // A saved default name counts as a value, so a required file column with a default
                // passes validate.
                return file == null ? initial : file.getName();
            }
            if (input instanceof EditText) {
                return ((EditText) input).getText().toString().trim();
            }
            // select (RadioGroup) and checkbox rows: the checked options
            List<String> checked = new ArrayList<>();
            for (int i = 0; i < ((LinearLayout) input).getChildCount(); i++) {
                CompoundButton button = (CompoundButton) ((LinearLayout) input).getChildAt(i);
                if (button.isChecked()) {
                    checked.add(button.getText().toString());
                }
            }
            return TextUtils.join(",", checked);
        }
    }
}
