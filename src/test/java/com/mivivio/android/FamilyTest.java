/*
 * Drives the family-information screens the way a user would, through the My tab and personal
 * settings. It checks both what each screen shows and what lands in the backend's stored JSON.
 * Tests that need a blank family register a fresh user with newUser, while the others log in the
 * seeded account through AppointmentTest.login. family then walks from the main screen to
 * FamilyInfoActivity, and each editor screen is reached from there with click and follow. Saves
 * are checked by reading the user's "families" record through stored and parent, so a test must
 * know the uid it logged in with.
 */
package com.mivivio.android;

import static com.mivivio.android.AppointmentTest.click;
import static com.mivivio.android.AppointmentTest.follow;
import static com.mivivio.android.AppointmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivivio.android.api.ApiKeys;
import com.mivivio.android.api.UserApi;
import com.mivivio.android.dialog.FamilySelectDialog;
import com.mivivio.android.mvp.ui.activity.account.PersonSettingActivity;
import com.mivivio.android.mvp.ui.activity.family.FaimlyChildCountActivity;
import com.mivivio.android.mvp.ui.activity.family.FamilyEducationInfoActivity;
import com.mivivio.android.mvp.ui.activity.family.FamilyInfoActivity;
import com.mivivio.android.mvp.ui.activity.family.FamilyParentsInfoActivity;
import com.mivivio.android.mvp.ui.activity.main.MainActivity;
import com.mivivio.android.mvp.ui.base.UserSession;
import com.mivivio.android.mvp.ui.fragment.main.MainMyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** Family information: view it from the settings, its situation, a guard stage's confirmation, parents, children, education roles. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest extends AppHarness {
    /**
     * Counter shared by every newUser call in this class so each registration gets a different
     * mobile number; it is only ever incremented.
     */
    private static int registered;

    /** A new user, registered and logged in through the app's own service (setup); its uid. */
    static String newUser(MainActivity main) {
        // Pre-increment means the first call yields "13700000001" and the second "13700000002";
        // from the tenth call on, the number grows to twelve digits.
        String mobile = "1370000000" + (++registered);
        // Calls the registration service directly, so only the family screens are driven through
        // the UI.
        UserApi users = com.jess.arms.c.a_2.b(main).repositoryManager().a(UserApi.class);
        users.sendRegisterCode(ApiKeys.APP_KEY, mobile).blockingFirst();
        HashMap<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        // The verification code is read back from the backend for this mobile, so sendRegisterCode
        // must have run first or there is no code to read.
        form.put("code", backend.smsCode(mobile));
        form.put("password", "secret1");
        // A status of 1 is the only result accepted as a successful registration; anything else
        // fails the test here.
        assertEquals(1, users.register(ApiKeys.APP_KEY, form).blockingFirst().getStatus());
        // Asks the app to refresh the My page after registering; family() later waits for
        // UserSession to report a login.
        UserSession.refreshMyPage(main);
        // The uid is assigned by the backend, so it is found by scanning the stored users for the
        // mobile just registered, and the first match wins.
        for (JsonElement u : backend.store.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return u.getAsJsonObject().get("uid").getAsString();
            }
        }
        // Reached only if registration reported success but no stored user carries this mobile.
        throw new AssertionError("registered " + mobile);
    }

    /** My tab → personal settings → family information. */
    static FamilyInfoActivity family(MainActivity main) {
        // Opens tab 4 and expects its fragment to be MainMyFragment.
        Fragment my = tab(main, 4, MainMyFragment.class);
        waitUntil("logged-in My tab", () -> UserSession.isLoggedIn(main));
        click(my.getView().findViewById(R.id.iv_person_setting));
        PersonSettingActivity settings = follow(main, PersonSettingActivity.class);
        click(settings.findViewById(R.id.fl_familyinfo));
        FamilyInfoActivity family = follow(settings, FamilyInfoActivity.class);
        // ll_content becoming visible is taken as the sign that the family data has loaded;
        // returning earlier would let tests read labels that are still empty.
        waitUntil("family information", () -> family.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        return family;
    }

    /**
     * Returns the uid's entry under "families" in the backend store, a JSON object with fields
     * such as homestatus, childqty and parents.
     */
    static JsonObject stored(String uid) {
        return backend.store.getAsJsonObject("families").getAsJsonObject(uid);
    }

    @Test
    public void viewTheFamilyInformationFromTheSettings() {
        MainActivity main = startApp();
        AppointmentTest.login(main);
        FamilyInfoActivity family = family(main);
        // The seeded account already has a family situation, and its child row stays hidden.
        assertEquals("核心家庭", ((TextView) family.findViewById(R.id.tv_homestatus)).getText().toString());
        assertEquals(View.GONE, family.findViewById(R.id.fl_child).getVisibility());
    }

    @Test
    public void setTheFamilySituation() {
        MainActivity main = startApp();
        String uid = newUser(main);
        FamilyInfoActivity family = family(main);
        // A freshly registered user starts with no situation, so the label is empty before any
        // choice.
        assertEquals("", ((TextView) family.findViewById(R.id.tv_homestatus)).getText().toString());
        click(family.findViewById(R.id.fl_situation));
        // The selection dialog is a fragment, found by scanning the activity's fragments; if
        // several match, the last one found is used.
        FamilySelectDialog dialog = null;
        for (Fragment f : family.getSupportFragmentManager().getFragments()) {
            if (f instanceof FamilySelectDialog) {
                dialog = (FamilySelectDialog) f;
            }
        }
        // tap picks the option by its text; the dialog applies the choice only when tv_confirm is
        // clicked.
        tap(dialog.getView(), "三代同堂");
        click(dialog.getView().findViewById(R.id.tv_confirm));
        waitUntil("the new situation", () -> "三代同堂".equals(((TextView) family.findViewById(R.id.tv_homestatus)).getText().toString()));
        // The label shows the option's text while the store keeps its code, so this option is
        // saved as "2".
        assertEquals("2", stored(uid).get("homestatus").getAsString());
    }

    @Test
    public void addOrEditTheFatherOrMother() {
        MainActivity main = startApp();
        AppointmentTest.login(main);
        FamilyInfoActivity family = family(main);
        click(family.findViewById(R.id.fl_father));
        FamilyParentsInfoActivity father = follow(family, FamilyParentsInfoActivity.class);
        // The father screen opens prefilled from the seeded account's stored record.
        assertEquals("张建国", ((EditText) father.findViewById(R.id.et_name)).getText().toString());
        View save = father.findViewById(R.id.tv_base_right);
        // Save stays disabled until a field differs from what was loaded, and editing a single
        // field, the job, is enough to enable it.
        assertFalse(save.isEnabled());
        ((TextView) father.findViewById(R.id.tv_job)).setText("设计师");
        assertTrue(save.isEnabled());
        click(save);
        // The screen finishing is taken as the signal that the save call returned.
        waitUntil("saved", father::isFinishing);
        // The test expects the father screen to write the entry with parentrelatype "218" under
        // uid "1"; the study value was not edited and must survive the save unchanged.
        assertEquals("设计师", parent("1", "218").get("job").getAsString());
        assertEquals("本科", parent("1", "218").get("study").getAsString());

        // a mother not yet entered is added as the mother: only the fields she lacks are asked for
        click(family.findViewById(R.id.fl_mother));
        FamilyParentsInfoActivity mother = follow(family, FamilyParentsInfoActivity.class);
        ((EditText) mother.findViewById(R.id.et_name)).setText("李红");
        click(mother.findViewById(R.id.tv_birth));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 5 here is June and the label reads
        // "1987-06-05".
        picker.updateDate(1987, 5, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1987-06-05", ((TextView) mother.findViewById(R.id.tv_birth)).getText().toString());
        click(mother.findViewById(R.id.tv_base_right));
        // With name and birth date filled but no education, saving is refused with a toast and no
        // request is sent.
        assertEquals("学历为空", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Scans the uid's "parents" array in order and returns the first entry whose parentrelatype
     * equals relatype, or null when none does.
     */
    static JsonObject parent(String uid, String relatype) {
        for (JsonElement e : stored(uid).getAsJsonArray("parents")) {
            if (e.getAsJsonObject().get("parentrelatype").getAsString().equals(relatype)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void editTheNumberOfChildren() {
        MainActivity main = startApp();
        String uid = newUser(main);
        FamilyInfoActivity family = family(main);
        click(family.findViewById(R.id.fl_childs));
        FaimlyChildCountActivity count = follow(family, FaimlyChildCountActivity.class);
        EditText field = count.findViewById(R.id.et_count);
        View confirm = count.findViewById(R.id.tv_base_right);
        // A new user's child count starts at "0".
        assertEquals("0", field.getText().toString());
        // iv_clean empties the field, and an empty count disables confirm.
        click(count.findViewById(R.id.iv_clean));
        assertFalse(confirm.isEnabled());
        field.setText("2");
        assertTrue(confirm.isEnabled());
        click(confirm);
        waitUntil("saved", count::isFinishing);
        // The store keeps the count as the string "2".
        assertEquals("2", stored(uid).get("childqty").getAsString());
    }

    @Test
    public void editTheEducationRoles() {
        MainActivity main = startApp();
        String uid = newUser(main);
        FamilyInfoActivity family = family(main);
        click(family.findViewById(R.id.fl_education));
        FamilyEducationInfoActivity roles = follow(family, FamilyEducationInfoActivity.class);
        View confirm = roles.findViewById(R.id.tv_base_right);
        ((EditText) roles.findViewById(R.id.et_father_info)).setText("辅导作业");
        // The counter under the father field shows the typed length over a limit of 300, so four
        // characters give "4/300".
        assertEquals("4/300", ((TextView) roles.findViewById(R.id.tv_father_acount)).getText().toString());
        ((EditText) roles.findViewById(R.id.et_gmother_info)).setText("接送上学");
        // Filling any one role is enough to enable confirm; the mother's field is left blank on
        // purpose.
        assertTrue(confirm.isEnabled());
        click(confirm);
        waitUntil("saved", roles::isFinishing);
        assertEquals("辅导作业", stored(uid).get("fatherwork").getAsString());
        assertEquals("接送上学", stored(uid).get("grandmatherwork").getAsString());
        // Roles left blank are still sent, and they are stored as empty strings.
        assertEquals("", stored(uid).get("matherwork").getAsString());
    }

    @Test
    public void unchangedValuesCantBeSentAndAChildCountMustBeANumber() {
        MainActivity main = startApp();
        String uid = newUser(main);
        FamilyInfoActivity family = family(main);
        click(family.findViewById(R.id.fl_education));
        FamilyEducationInfoActivity roles = follow(family, FamilyEducationInfoActivity.class);
        EditText mother = roles.findViewById(R.id.et_mother_info);
        // Typing a role and then clearing it returns the form to its loaded state, which disables
        // confirm again.
        mother.setText("讲故事");
        assertTrue(roles.findViewById(R.id.tv_base_right).isEnabled());
        mother.setText("");
        assertFalse(roles.findViewById(R.id.tv_base_right).isEnabled());

        click(family.findViewById(R.id.fl_childs));
        FaimlyChildCountActivity count = follow(family, FaimlyChildCountActivity.class);
        EditText field = count.findViewById(R.id.et_count);
        // A zero padded with spaces still counts as the unchanged value 0, so confirm stays
        // disabled.
        field.setText(" 0 ");
        assertFalse(count.findViewById(R.id.tv_base_right).isEnabled());
        // Non-numeric text enables the button but is refused on click with a toast, leaving the
        // screen open and the stored count at "0".
        field.setText("两个");
        click(count.findViewById(R.id.tv_base_right));
        waitUntil("refused", () -> "请输入正确的孩子个数".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(count.isFinishing());
        assertEquals("0", stored(uid).get("childqty").getAsString());
    }
}
