/*
 * Maps the IME search action to a title click on one of two activities, chosen by actionType: 0
 * targets ChooseTheGiftRecipientActivity, and any other value targets RedeemSendGoodsActivity.
 */
package com.selrevik.module_main.ui.activity

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class EditorActionListener(private val activity: AppCompatActivity,private val actionType: Int): TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
       // The activity is cast without a type check, so the passed activity must match actionType.
       when(actionType){
           0->{
               if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                   (activity as ChooseTheGiftRecipientActivity).binding.textTitle.performClick()
                   return true
               }
               // Returning false for other action ids leaves them to the editor's default
               // handling.
               return false
           }
           else->{
               if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                   (activity as RedeemSendGoodsActivity).binding.titleText.performClick()
                   return true
               }
               return false
           }
       }
    }
}
