/*
 * Shows a popup with OK and close buttons from a CommonDialogData field, in the same flow as the
 * no-title dialog. getInstance assigns the data, onCreate dismisses a restored instance whose data
 * is null, and initialize binds the data and makes each button run its callback before dismissing.
 * Unlike that dialog, it uses plain click listeners, never hides the OK view and lets the
 * description scroll.
 */
package com.zalmera.kolonbase.ui.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.databinding.FragmentCommonOkCancelDialogBinding

class CommonOkCancelDialogFragment :
    CommonDialogFragment<FragmentCommonOkCancelDialogBinding>(R.layout.fragment_common_ok_cancel_dialog) {

    // 팝업데이터
    var dialogData: CommonDialogData? = null

    companion object {
        fun getInstance(data: CommonDialogData): CommonOkCancelDialogFragment {
            val fragment = CommonOkCancelDialogFragment()
            fragment.dialogData = data
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (dialogData == null && savedInstanceState != null) {
            // 프로세스가 살아남지 않은 백그라운드 상태에서 재실행 시 dismiss 처리를 해준다.
            dismiss()
        }
    }

    override fun initialize() {
        binding.run {
            // 데이터뷰바인딩
            noTitleDialogData = dialogData

            // 확인 버튼 처리
            tvOk.setOnClickListener {
                dialogData?.onClickOk?.invoke()
                dismiss()
            }

            // Lets the description scroll inside the view when it has more lines than fit.
            tvDesc.movementMethod = ScrollingMovementMethod()

            // 닫기 버튼 처리
            tvClose.setOnClickListener {
                dialogData?.onClickClose?.invoke()
                dismiss()
            }

            dialogData?.let {
                if (it.isTextAlignCenter) tvDesc.gravity = Gravity.CENTER
            }
        }
    }

    override fun observer() {

    }
}
