/*
 * Shows the terms screen a user must accept before the main screen opens. A link opens the terms
 * text in a bottom sheet. The start button does nothing until the checkbox is ticked; then it
 * stores 1 under the preference_tos key, which MainActivity checks on every launch, and replaces
 * this screen with MainActivity.
 */
package com.pelroria.gyraline

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelroria.gyraline.databinding.ActivityAcceptTermsBinding

class AcceptTermsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAcceptTermsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        binding = ActivityAcceptTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.termsTextLink.setOnClickListener{
            val bottomDialog = BottomSheetDialog(this)
            // The terms layout is inflated with no parent because the bottom sheet becomes its
            // container through setContentView.
            val bottomDialogView = layoutInflater.inflate(R.layout.term_of_service, null)
            bottomDialog.setContentView(bottomDialogView)
            bottomDialog.show()
        }

        binding.startButton.setOnClickListener {
            // An unticked checkbox makes the tap a no-op, so the flag can only be stored after
            // explicit acceptance.
            if (binding.termsCheckBox.isChecked) {
                // commit() writes synchronously, so the flag is stored before MainActivity reads
                // it in its onCreate.
                getSharedPreferences(
                    getString(R.string.preference_file_key), Context.MODE_PRIVATE
                ).edit().putInt(
                    getString(R.string.preference_tos),
                    1
                ).commit()
                // Finishing first removes this screen from the back stack, so Back from
                // MainActivity does not return to the terms.
                finish()

                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
            }
        }

    }
}
