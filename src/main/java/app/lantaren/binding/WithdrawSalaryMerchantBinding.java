/*
 * Binds the withdraw salary merchant user layout. inflate creates the view tree, looks up each
 * required view by ID in a fixed order and, only once all of them are found, passes the views it
 * keeps to the constructor. The first missing ID stops the chain with a NullPointerException that
 * names that ID's resource, so a layout edit that drops or renames a view fails at inflation
 * instead of later. The finished object just holds final references, with getRoot returning the
 * ConstraintLayout root. The constructor can also be called directly with views from elsewhere,
 * which skips these checks.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

public final class WithdrawSalaryMerchantBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final EditText merchantUserIdInput;
    public final EditText salaryAmountInput;
    public final ImageView guildAvatar;
    public final ImageView guildAvatarCopy;
    public final TextView allBalanceText;
    /**
     * Comes from tv_confirm and is typed as ConfirmSelectorGradientTV; a view of another type
     * under that ID fails the cast in inflate.
     */
    public final ConfirmSelectorGradientTV confirmButton;
    /**
     * Set from tv_crystal.
     */
    public final TextView crystalText;
    /**
     * Set from tv_payment_account_tip1.
     */
    public final TextView paymentTipText;
    public final TextView salaryBalanceText;
    /**
     * Set from tv_salary_extraction_rules.
     */
    public final TextView extractionRulesText;
    /**
     * Set from tv_search.
     */
    public final TextView searchText;
    public final TextView guildIdText;
    /**
     * Set from the guild name ID, which must resolve to a MarqueeTextView and not a plain
     * TextView.
     */
    public final MarqueeTextView guildNameText;
    /**
     * guildView and the two dividers after it are typed only as View, so the cast in inflate never
     * fails for them.
     */
    public final View guildView;
    public final View viewDivider2;
    public final View viewDivider3;

    /**
     * Parameters are positional. guildAvatar and guildAvatarCopy, the two EditTexts and the run of
     * TextViews share types, so swapped arguments compile and silently bind the wrong view.
     */
    public WithdrawSalaryMerchantBinding(
            ConstraintLayout rootView,
            EditText merchantUserIdInput,
            EditText salaryAmountInput,
            ImageView guildAvatar,
            ImageView guildAvatarCopy,
            TextView allBalanceText,
            ConfirmSelectorGradientTV confirmButton,
            TextView crystalText,
            TextView paymentTipText,
            TextView salaryBalanceText,
            TextView extractionRulesText,
            TextView searchText,
            TextView guildIdText,
            MarqueeTextView guildNameText,
            View guildView,
            View viewDivider2,
            View viewDivider3) {
        this.rootView = rootView;
        this.merchantUserIdInput = merchantUserIdInput;
        this.salaryAmountInput = salaryAmountInput;
        this.guildAvatar = guildAvatar;
        this.guildAvatarCopy = guildAvatarCopy;
        this.allBalanceText = allBalanceText;
        this.confirmButton = confirmButton;
        this.crystalText = crystalText;
        this.paymentTipText = paymentTipText;
        this.salaryBalanceText = salaryBalanceText;
        this.extractionRulesText = extractionRulesText;
        this.searchText = searchText;
        this.guildIdText = guildIdText;
        this.guildNameText = guildNameText;
        this.guildView = guildView;
        this.viewDivider2 = viewDivider2;
        this.viewDivider3 = viewDivider3;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root is detached and gets no parent
     * layout params; the caller adds it to a container. Throws NullPointerException naming the
     * first required ID that is absent.
     */
    public static WithdrawSalaryMerchantBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.lantaren_fragment_withdraw_salary_merchant_user, null, false);
        // id always holds the ID about to be looked up, so when a lookup returns null the shared
        // throw at the end reports exactly that ID. Example: if cl_salary_balance and
        // cl_withdraw_amount are present but cl_withdraw_id is not, id was last set to
        // cl_withdraw_id, and the message names it.
        int id = R.id.cl_salary_balance;
        // findChildViewById searches the views under root. Its generic result is cast to the
        // declared type on assignment, so a view of the wrong class under an ID throws
        // ClassCastException instead of the missing-view error.
        ConstraintLayout child = ViewBindings.findChildViewById(root, R.id.cl_salary_balance);
        if (child != null) {
            id = R.id.cl_withdraw_amount;
            // Each step runs only if the previous view was found, so this order decides which ID
            // is reported when several are missing; moving a lookup changes the error but not the
            // result.
            ConstraintLayout child2 = ViewBindings.findChildViewById(root, R.id.cl_withdraw_amount);
            if (child2 != null) {
                id = R.id.cl_withdraw_id;
                // cl_withdraw_id must be present for inflate to succeed, like the two containers
                // checked before it.
                ConstraintLayout child3 = ViewBindings.findChildViewById(root, R.id.cl_withdraw_id);
                if (child3 != null) {
                    id = R.id.et_merchant_user_id;
                    // et_merchant_user_id and et_salary_amount must both resolve to EditText
                    // instances, the only editable fields this binding exposes.
                    EditText edit = ViewBindings.findChildViewById(root, R.id.et_merchant_user_id);
                    if (edit != null) {
                        id = R.id.et_salary_amount;
                        EditText salary = ViewBindings.findChildViewById(root, R.id.et_salary_amount);
                        if (salary != null) {
                            id = R.id.img_voice_room_collected_by_the_president_of_the_guild_avatar;
                            // The avatar ID and the copy ID differ only in their suffix; each must
                            // exist in the layout for inflate to continue.
                            ImageView img = ViewBindings.findChildViewById(root, R.id.img_voice_room_collected_by_the_president_of_the_guild_avatar);
                            if (img != null) {
                                id = R.id.img_voice_room_collected_by_the_president_of_the_guild_copy;
                                ImageView copy = ViewBindings.findChildViewById(root, R.id.img_voice_room_collected_by_the_president_of_the_guild_copy);
                                if (copy != null) {
                                    id = R.id.tv_all_balance;
                                    // tv_all_balance is found before tv_salary_balance. Both are
                                    // TextViews, and the constructor call keeps them apart only by
                                    // argument position.
                                    TextView balance = ViewBindings.findChildViewById(root, R.id.tv_all_balance);
                                    if (balance != null) {
                                        id = R.id.tv_amount_title;
                                        // tv_amount_title must exist; removing it from the layout
                                        // makes inflate throw.
                                        TextView amount = ViewBindings.findChildViewById(root, R.id.tv_amount_title);
                                        if (amount != null) {
                                            id = R.id.tv_confirm;
                                            // tv_confirm must be a ConfirmSelectorGradientTV, a
                                            // narrower type than the TextViews around it.
                                            ConfirmSelectorGradientTV confirm = ViewBindings.findChildViewById(root, R.id.tv_confirm);
                                            if (confirm != null) {
                                                id = R.id.tv_crystal;
                                                TextView crystal = ViewBindings.findChildViewById(root, R.id.tv_crystal);
                                                if (crystal != null) {
                                                    id = R.id.tv_merchant_id;
                                                    // tv_merchant_id must be present, or inflate throws
                                                    // naming it.
                                                    TextView merchantId = ViewBindings.findChildViewById(root, R.id.tv_merchant_id);
                                                    if (merchantId != null) {
                                                        id = R.id.tv_payment_account_tip1;
                                                        TextView tip = ViewBindings.findChildViewById(root, R.id.tv_payment_account_tip1);
                                                        if (tip != null) {
                                                            id = R.id.tv_salary_balance;
                                                            TextView balance2 = ViewBindings.findChildViewById(root, R.id.tv_salary_balance);
                                                            if (balance2 != null) {
                                                                id = R.id.tv_salary_balance_title;
                                                                // tv_salary_balance_title must exist as well; a
                                                                // layout without it makes inflate throw naming it.
                                                                TextView balanceTitle = ViewBindings.findChildViewById(root, R.id.tv_salary_balance_title);
                                                                if (balanceTitle != null) {
                                                                    id = R.id.tv_salary_extraction_rules;
                                                                    // Provides extractionRulesText. As with every lookup
                                                                    // here, a null result skips the remaining lookups
                                                                    // and falls through to the throw.
                                                                    TextView rules = ViewBindings.findChildViewById(root, R.id.tv_salary_extraction_rules);
                                                                    if (rules != null) {
                                                                        id = R.id.tv_search;
                                                                        TextView search = ViewBindings.findChildViewById(root, R.id.tv_search);
                                                                        if (search != null) {
                                                                            id = R.id.tv_voice_room_collected_by_the_president_of_the_guild_id;
                                                                            // The guild ID text and the guild name text use the
                                                                            // same long ID prefix; the ID one is a plain
                                                                            // TextView.
                                                                            TextView pId = ViewBindings.findChildViewById(root, R.id.tv_voice_room_collected_by_the_president_of_the_guild_id);
                                                                            if (pId != null) {
                                                                                id = R.id.tv_voice_room_collected_by_the_president_of_the_guild_name;
                                                                                MarqueeTextView name = ViewBindings.findChildViewById(root, R.id.tv_voice_room_collected_by_the_president_of_the_guild_name);
                                                                                if (name != null) {
                                                                                    id = R.id.view_voice_room_collected_by_the_president_of_the_guild;
                                                                                    // The last three lookups fetch plain Views, so from
                                                                                    // here on only absence, never type, can stop
                                                                                    // inflate.
                                                                                    View divider1 = ViewBindings.findChildViewById(root, R.id.view_voice_room_collected_by_the_president_of_the_guild);
                                                                                    if (divider1 != null) {
                                                                                        id = R.id.lantarenView1;
                                                                                        View divider2 = ViewBindings.findChildViewById(root, R.id.lantarenView1);
                                                                                        if (divider2 != null) {
                                                                                            id = R.id.lantarenView11;
                                                                                            View divider3 = ViewBindings.findChildViewById(root, R.id.lantarenView11);
                                                                                            if (divider3 != null) {
                                                                                                // Local names map to fields by position. edit
                                                                                                // becomes merchantUserIdInput and salary becomes salaryAmountInput.
                                                                                                // img and copy become guildAvatar and guildAvatarCopy. balance
                                                                                                // becomes allBalanceText, balance2 becomes salaryBalanceText
                                                                                                // and pId becomes guildIdText. divider1, divider2 and
                                                                                                // divider3 come from
                                                                                                // view_voice_room_collected_by_the_president_of_the_guild,
                                                                                                // lantarenView1 and lantarenView11.
                                                                                                return new WithdrawSalaryMerchantBinding((ConstraintLayout) root, edit, salary, img, copy, balance, confirm, crystal, tip, balance2, rules, search, pId, name, divider1, divider2, divider3);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int ID into its
        // package:type/name form, and throws Resources.NotFoundException if the ID cannot be
        // resolved.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

}
