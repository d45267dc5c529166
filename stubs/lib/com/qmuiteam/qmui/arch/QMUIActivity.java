// Stand-in for QMUI's arch base activity (com.qmuiteam.qmui.arch.QMUIActivity), over AppCompatActivity.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}
