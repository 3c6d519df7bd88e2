/*
 * Binds the language settings screen: inflate builds module_mine_activity_language, and bind looks
 * up an included title bar, twelve language CheckBoxes and a RadioGroup by id. It then builds the
 * binding with the root ConstraintLayout. The one-argument inflate is a shortcut for callers with
 * no parent. Lookups run in a fixed order and the first missing id aborts with a
 * NullPointerException naming it, so a returned binding has every looked-up view non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.TitleBarBinding;
import com.emicaluclator.loancalculations.R;

public final class ModuleMineActivityLanguageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Binding for the included title bar; the title bar's own views are reached through it.
     */
    public final TitleBarBinding includeLanguageTitle;
    /**
     * These twelve CheckBox fields are declared in the same order as the constructor arguments and
     * the lookups in bind; adding a language means updating all three places, and the layout must
     * define the new id for R.id to compile.
     */
    public final CheckBox rbtnLanguageChina;
    public final CheckBox rbtnLanguageEnglish;
    public final CheckBox rbtnLanguageYingni;
    public final CheckBox rbtnLanguageMaLai;
    public final CheckBox rbtnLanguageYinDi;
    public final CheckBox rbtnLanguageAr;
    public final CheckBox rbtnLanguagePt;
    public final CheckBox rbtnLanguageEs;
    public final CheckBox rbtnLanguageBd;
    public final CheckBox rbtnLanguageIr;
    public final CheckBox rbtnLanguageTr;
    public final CheckBox rbtnLanguageAuto;
    public final RadioGroup rgpLanguage;

    /**
     * Stores fifteen references; the twelve CheckBox parameters all share one type, so passing two
     * of them in swapped order compiles and mislabels languages.
     */
    public ModuleMineActivityLanguageBinding(ConstraintLayout rootView, TitleBarBinding includeLanguageTitle, CheckBox rbtnLanguageChina, CheckBox rbtnLanguageEnglish, CheckBox rbtnLanguageYingni, CheckBox rbtnLanguageMaLai, CheckBox rbtnLanguageYinDi, CheckBox rbtnLanguageAr, CheckBox rbtnLanguagePt, CheckBox rbtnLanguageEs, CheckBox rbtnLanguageBd, CheckBox rbtnLanguageIr, CheckBox rbtnLanguageTr, CheckBox rbtnLanguageAuto, RadioGroup rgpLanguage) {
        this.rootView = rootView;
        this.includeLanguageTitle = includeLanguageTitle;
        this.rbtnLanguageChina = rbtnLanguageChina;
        this.rbtnLanguageEnglish = rbtnLanguageEnglish;
        this.rbtnLanguageYingni = rbtnLanguageYingni;
        this.rbtnLanguageMaLai = rbtnLanguageMaLai;
        this.rbtnLanguageYinDi = rbtnLanguageYinDi;
        this.rbtnLanguageAr = rbtnLanguageAr;
        this.rbtnLanguagePt = rbtnLanguagePt;
        this.rbtnLanguageEs = rbtnLanguageEs;
        this.rbtnLanguageBd = rbtnLanguageBd;
        this.rbtnLanguageIr = rbtnLanguageIr;
        this.rbtnLanguageTr = rbtnLanguageTr;
        this.rbtnLanguageAuto = rbtnLanguageAuto;
        this.rgpLanguage = rgpLanguage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): with no parent, the root gets no
     * parent-derived layout params and is not attached.
     */
    public static ModuleMineActivityLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the root detached and attaches it with addView only when asked, so attachToParent
     * true needs a non-null parent.
     */
    public static ModuleMineActivityLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_mine_activity_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step sets id before its lookup so that a break out of missingId leaves the failing id
     * behind. For example, if rbtn_language_es is absent, the ids up to rbtn_language_pt have
     * passed, id equals R.id.rbtn_language_es, and the later checks never run.
     */
    public static ModuleMineActivityLanguageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.include_language_title;
            // The include is found as a plain View and wrapped by TitleBarBinding.bind before any
            // CheckBox is looked up, so a failure inside that call is raised first.
            View includeLanguageTitleView = ViewBindings.findChildViewById(rootView, id);
            if (includeLanguageTitleView == null) {
                break missingId;
            }
            TitleBarBinding includeLanguageTitle = TitleBarBinding.bind(includeLanguageTitleView);
            id = R.id.rbtn_language_china;
            CheckBox rbtnLanguageChina = ViewBindings.findChildViewById(rootView, id);
            if (rbtnLanguageChina == null) {
                break missingId;
            }
            id = R.id.rbtn_language_english;
            CheckBox rbtnLanguageEnglish = ViewBindings.findChildViewById(rootView, id);
            if (rbtnLanguageEnglish == null) {
                break missingId;
            }
            id = R.id.rbtn_language_yingni;
            CheckBox rbtnLanguageYingni = ViewBindings.findChildViewById(rootView, id);
            if (rbtnLanguageYingni == null) {
                break missingId;
            }
            id = R.id.rbtn_language_ma_lai;
            CheckBox rbtnLanguageMaLai = ViewBindings.findChildViewById(rootView, id);
            if (rbtnLanguageMaLai == null) {
                break missingId;
            }
            id = R.id.rbtn_language_yin_di;
            CheckBox rbtnLanguageYinDi = ViewBindings.findChildViewById(rootView, id);
            if (rbtnLanguageYinDi == null) {
                break missingId;
            }
            id = R.id.rbtn_language_ar;
            CheckBox rbtnLanguageAr = ViewBindings.findChildViewById(rootView, id);
            if (rbtnLanguageAr == null) {
                break missingId;
            }
            id = R.id.rbtn_language_pt;
            CheckBox rbtnLanguagePt = ViewBindings.findChildViewById(rootView, id);
            if (rbtnLanguagePt == null) {
                break missingId;
            }
            id = R.id.rbtn_language_es;
            CheckBox rbtnLanguageEs = ViewBindings.findChildViewById(rootView, id);
            if (rbtnLanguageEs == null) {
                break missingId;
            }
            id = R.id.rbtn_language_bd;
            CheckBox rbtnLanguageBd = ViewBindings.findChildViewById(rootView, id);
            if (rbtnLanguageBd == null) {
                break missingId;
            }
            id = R.id.rbtn_language_ir;
            CheckBox rbtnLanguageIr = ViewBindings.findChildViewById(rootView, id);
            if (rbtnLanguageIr == null) {
                break missingId;
            }
            id = R.id.rbtn_language_tr;
            CheckBox rbtnLanguageTr = ViewBindings.findChildViewById(rootView, id);
            if (rbtnLanguageTr == null) {
                break missingId;
            }
            id = R.id.rbtn_language_auto;
            CheckBox rbtnLanguageAuto = ViewBindings.findChildViewById(rootView, id);
            if (rbtnLanguageAuto == null) {
                break missingId;
            }
            // The RadioGroup is looked up after every CheckBox, so it is reported missing only
            // when all twelve options exist.
            id = R.id.rgp_language;
            RadioGroup rgpLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rgpLanguage == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException
            // even after all lookups have succeeded.
            return new ModuleMineActivityLanguageBinding((ConstraintLayout) rootView, includeLanguageTitle, rbtnLanguageChina, rbtnLanguageEnglish, rbtnLanguageYingni, rbtnLanguageMaLai, rbtnLanguageYinDi, rbtnLanguageAr, rbtnLanguagePt, rbtnLanguageEs, rbtnLanguageBd, rbtnLanguageIr, rbtnLanguageTr, rbtnLanguageAuto, rgpLanguage);
        }
        // getResourceName turns the numeric id into its package:type/name form for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
