/*
 * Drives the visitor-form screens end to end under Robolectric against the stub server. Before
 * each test a user is logged in through UserManager. A test then opens FormMainActivity for one
 * module, waits until the form has been built from the server's definition, fills the generated
 * EditTexts by position and presses the send button. Validation and result messages are read from
 * the latest toast. The rating test instead opens FormViewActivity for a finished record and works
 * its evaluation dialog. Answers arrive on a background thread, so every wait goes through until,
 * which keeps running the main looper until its condition holds.
 */
package cn.telvobex.feparks.function.service.form;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.data.UserManager;
import cn.telvobex.feparks.function.service.form.view.FormViewContainer;
import cn.telvobex.feparks.model.protocol.LoginResponse;
import cn.telvobex.feparks.model.vo.FormListItemVO;
import cn.telvobex.feparks.model.vo.ModuleVO;
import cn.telvobex.support.http.RequestSender;
import cn.telvobex.support.http.StubServerRule;

import static cn.telvobex.feparks.function.pay.PayTestSupport.until;
import static cn.telvobex.feparks.function.pay.PayTestSupport.untilToast;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    /**
     * Points ApiConfig at a fresh stub server for each test and resets the EventBus, so screens
     * left over from earlier tests hear no events.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();
    /**
     * Holds the file picked in the upload test; JUnit deletes it after each test.
     */
    @Rule
    public final TemporaryFolder dir = new TemporaryFolder();

    /**
     * Only the latest toast is compared, so a check must come right after the action that raised
     * it, before a later toast replaces it.
     */
    public static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs before every test so form requests carry a logged-in user: user id 10001 and park code
     * P001, parsed with the same Gson the sender uses.
     */
    @Before
    public void login() {
        new UserManager().saveLogin(RequestSender.GSON.fromJson(
                "{\"user\":{\"userID\":\"10001\",\"parkCode\":\"P001\"},\"openKey\":\"k\"}", LoginResponse.class));
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist when
        // this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Depth-first, pre-order walk that appends every view of the given type to out. The list
     * therefore follows the layout's child order, which edit relies on when it picks fields by
     * index; out is returned so calls can be chained.
     */
    private static List<View> views(View root, Class<?> type, List<View> out) {
        if (type.isInstance(root)) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
        return out;
    }

    private static EditText edit(View form, int index) {
        // index counts EditTexts across the whole form in layout order, so 0 is the first text
        // field and 1 the second; a form with fewer fields throws IndexOutOfBoundsException.
        return (EditText) views(form, EditText.class, new ArrayList<View>()).get(index);
    }

    private FormMainActivity openForm() throws Exception {
        ModuleVO module = new ModuleVO();
        module.setItemcod("F001");
        module.setItemname("访客预约");
        final FormMainActivity activity = start(FormMainActivity.class,
                FormMainActivity.newIntent(RuntimeEnvironment.getApplication(), module));
        // The container reports a form view only once the definition for module F001 has come back
        // and been rendered, so tests never touch fields before they exist.
        until(() -> ((FormViewContainer) activity.findViewById(R.id.form_main)).isContainFormView());
        return activity;
    }

    @Test
    public void publishValidatesThenSendsValuesAndFileResetsAndTheListReloads() throws Exception {
        FormMainActivity activity = openForm();
        View form = activity.findViewById(R.id.form_main);
        final ListView list = activity.findViewById(R.id.list_view);
        // The stub's first page of records holds two rows; the test waits for them before sending.
        until(() -> list.getAdapter().getCount() == 2);

        // An empty form fails validation before anything is sent, and the toast asks for the
        // visitor name.
        activity.findViewById(R.id.send).performClick();
        assertTrue(toasted("请填写访客姓名"));

        edit(form, 0).setText("张三");
        edit(form, 1).setText("13800000009");
        // The file field is found by its prompt text rather than an id; clicking it must start a
        // picker for result with FormViewContainer.REQUEST_FILE.
        for (View v : views(form, TextView.class, new ArrayList<View>())) {
            if ("点击选择文件".equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        assertEquals(FormViewContainer.REQUEST_FILE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        File picked = dir.newFile("id.jpg");
        // Writes 300 bytes so the picked file has content.
        new FileOutputStream(picked).write(new byte[300]);
        Fragment publish = activity.getFragmentManager().getFragments().get(0);
        // The pick result goes straight to the first fragment in the activity's fragment manager,
        // carrying the file's URI as its data.
        publish.onActivityResult(600, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // With both fields and the file set, sending succeeds. The form is reset, so the first
        // field is empty again, and the list reloads to three rows with the new record first.
        activity.findViewById(R.id.send).performClick();
        untilToast("提交成功");
        assertEquals("", edit(form, 0).getText().toString());
        until(() -> list.getAdapter().getCount() == 3);
        assertEquals("张三", ((FormListItemVO) list.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void aFailedSendShowsTheNetworkMessage() throws Exception {
        FormMainActivity activity = openForm();
        View form = activity.findViewById(R.id.form_main);
        edit(form, 0).setText("张三");
        edit(form, 1).setText("13800000009");
        // The form is already loaded when the base URL is switched to a dead port, so only the
        // send fails and its toast shows RequestSender.MSG_NETWORK.
        server.down();
        activity.findViewById(R.id.send).performClick();
        untilToast(RequestSender.MSG_NETWORK);
    }

    @Test
    public void aReturnedRecordOpensForEditAndIsSavedAfterTheFix() throws Exception {
        FormMainActivity list = openForm();
        final ListView rows = list.findViewById(R.id.list_view);
        until(() -> rows.getAdapter().getCount() == 2);
        // Tapping the first row starts another FormMainActivity for that record.
        rows.getAdapter().getView(0, null, rows).performClick();
        // Robolectric does not start activities by itself, so the started intent is taken from the
        // shadow and launched here.
        FormMainActivity activity = start(FormMainActivity.class, shadowOf(list).getNextStartedActivity());
        final View form = activity.findViewById(R.id.form_main);
        // Waits until the stored record's values have been loaded into the form.
        until(() -> edit(form, 0).getText().toString().equals("李华"));

        // The stored phone number fails the phone check; once the second field is corrected, the
        // save reports it was modified.
        activity.findViewById(R.id.send).performClick();
        assertTrue(toasted("请输入正确的手机号"));
        edit(form, 1).setText("13900000002");
        activity.findViewById(R.id.send).performClick();
        untilToast("修改成功");
    }

    @Test
    public void aFinishedRecordIsRatedWithLevelAndComment() throws Exception {
        // A record with spflag "2" and an empty level; the view is ready once its form container
        // holds four children.
        FormListItemVO record = RequestSender.GSON.fromJson(
                "{\"dataid\":\"R001\",\"form_id\":\"F001\",\"spflag\":\"2\",\"level\":\"\"}", FormListItemVO.class);
        final FormViewActivity activity = start(FormViewActivity.class,
                FormViewActivity.newIntent(RuntimeEnvironment.getApplication(), record));
        until(() -> ((ViewGroup) activity.findViewById(R.id.form_main)).getChildCount() == 4);

        activity.findViewById(R.id.evaluate).performClick();
        // Idling the main looper commits the dialog fragment's show transaction, so the dialog can
        // be found by its tag "evaluate".
        shadowOf(getMainLooper()).idle();
        FormEvaluateDialog dialog = (FormEvaluateDialog) activity.getFragmentManager().findFragmentByTag("evaluate");
        View submit = dialog.getDialog().findViewById(R.id.submit_btn);
        // Submit checks in order, toasting and stopping at the first failure: first a satisfaction
        // level must be chosen, then comment text must be entered.
        submit.performClick();
        assertTrue(toasted("请选择是否满意本次服务"));
        dialog.getDialog().findViewById(R.id.level_good).performClick();
        submit.performClick();
        assertTrue(toasted("请输入评论内容"));
        ((EditText) dialog.getDialog().findViewById(R.id.reply_content)).setText("服务很好");
        submit.performClick();
        untilToast("评价成功");
        // After a successful rating the evaluation section is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.evaluate_content_layout).getVisibility());
    }
}
