/*
 * Enum singletons that implement the dialog click interface, so dialog buttons can share stateless
 * handlers. One constant dismisses the dialog and the other hands the click to Printer.
 */
package com.torvilin.webapp.app;

import android.content.DialogInterface;

import com.torvilin.webapp.print.Printer;

public enum ActionClickListener implements DialogInterface.OnClickListener {

    /**
     * 稍后安装：关闭对话框
     */
    INSTALL_UPGRADE {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            dialogInterface.dismiss();
        }
    },


    /**
     * 交给 Printer 处理
     */
    PRINT_CONFIRM {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Passes the dialog and button index unchanged to Printer.onCancelClick, which decides
            // what follows.
            Printer.onCancelClick(dialog, which);
        }
    };


}
