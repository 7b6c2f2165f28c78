/*
 * A LinearLayout that also acts as a ProgressListener. It mirrors reported progress onto a
 * progress bar. Its text, range, progress and click-listener helpers all reach child widgets
 * through the public getters, so those getters decide which views the calls land on.
 */
package com.alrolix.android.pdfviewer.view;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import progress.ProgressListener;

import com.alrolix.android.pdfviewer.R;

public class LegacyPDFView extends LinearLayout implements ProgressListener {

    @Override
    public final void onProgress(int cur, int total) {
        // Only changes the maximum when the reported total differs, so repeated reports just move
        // the bar; e.g. onProgress(3, 10) with max already 10 only calls setProgress(3).
        if (getMax() != total)
            setMax(total);
        setProgress(cur);
    }

    @Override
    public final void onFinish(String inPath, String outPath) {

    }

    @Override
    public final void onError(Exception e) {

    }

    public int getLayoutId() {
        return R.layout.view_legacy_pdf;
    }

    public Button getButton() {
        return null;
    }

    public TextView getTextView() {
        return null;
    }

    public void setText(String val) {
        getTextView().setText(val);
    }

    public void setText(int val) {
        getTextView().setText(val);
    }


    public ProgressBar getProgressBar() {
        return null;
    }

    public int getMax() {
        return getProgressBar().getMax();
    }

    public void setMax(int val) {
        getProgressBar().setMax(val);
    }

    public void setProgress(int val) {
        getProgressBar().setProgress(val);
    }

    /**
     * Overridden so a listener set on this layout goes to the button from getButton, not to the
     * layout itself.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        getButton().setOnClickListener(listener);
    }

    protected LegacyPDFView() {
        super(null);
    }
}
