/*
 * Shows an alert popup with no title, driven by a CommonTitleDialogData kept in a plain field.
 * getInstance sets that field, onCreate dismisses an instance restored without it, and initialize
 * binds it to the layout and wires the buttons. Each button runs its callback from the data and
 * then dismisses, and cancelling runs onCancel.
 */
package com.zalmera.kolonbase.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.zalmera.ikenapp2.common.extension.setOnSingleClickListener
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.databinding.FragmentCommonNoTitleDialogBinding
import com.zalmera.kolonbase.ui.common.base.BaseDialogFragment

/**
 * 제목이 없는 일반적인 알림팝업
 */
class CommonNoTitleDialogFragment :
    BaseDialogFragment<FragmentCommonNoTitleDialogBinding>(R.layout.fragment_common_no_title_dialog) {

    // 팝업데이터
    var dialogData: CommonTitleDialogData? = null

    companion object {
        /**
         * The data goes into a field, not fragment arguments, so an instance the framework
         * re-creates starts with null data.
         */
        fun getInstance(data: CommonTitleDialogData): CommonNoTitleDialogFragment {
            val fragment = CommonNoTitleDialogFragment()
            fragment.dialogData = data
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new instance from getInstance has data and no saved state, so only a restored instance
        // that lost its data gets dismissed.
        if (dialogData == null && savedInstanceState != null) {
            // 프로세스가 살아남지 않은 백그라운드 상태에서 재실행 시 dismiss 처리를 해준다.
            dismiss()
        }
    }

    override fun initialize() {
        binding.run {
            // 데이터뷰바인딩
            noTitleDialogData = dialogData

            // 포지티브 버튼 텍스트 값 없다면 텍스트뷰 불필요시 제거처리
            if (dialogData?.okText.isNullOrBlank()) {
                // Null data also lands here, because okText then reads as null; okText = " " hides
                // the OK view too.
                tvOk.visibility = View.GONE
            }

            // 확인 버튼 처리
            tvOk.setOnSingleClickListener {
                // The callback runs before dismiss; with null data or a null callback, the click
                // only dismisses.
                dialogData?.onClickOk?.invoke()
                dismiss()
            }

            // 닫기 버튼 처리
            tvClose.setOnSingleClickListener {
                dialogData?.onClickClose?.invoke()
                dismiss()
            }

            // 설명글 CENTER 처리 여부
            dialogData?.let {
                // Gravity is only ever set, so false keeps the layout's own alignment.
                if (it.isTextAlignCenter) tvDesc.gravity = Gravity.CENTER
            }
        }
    }

    override fun observer() {
    }

    override fun onCancel(dialog: DialogInterface) {
        dialogData?.onCancel?.invoke()
        super.onCancel(dialog)
    }
}
