/*
 * Shows a modal dialog with a spinning indicator and a short message for as long as the caller's
 * flag is true. The caller owns that flag, because the dialog cannot close itself.
 */
package co.eldanix.yvos_sdk.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import co.eldanix.yvos_sdk.theme.yvColor

@Composable
fun LoadingDialog(
    visible: Boolean,
    modifier: Modifier = Modifier,
    message: String = "Please wait..."
) {
    if (visible) {
        // The empty dismiss handler ignores back presses and outside taps, so the dialog stays
        // until the caller sets visible to false.
        Dialog(onDismissRequest = {}) {
            // The caller's modifier comes before the built-in padding, width and grey rounded
            // background, so it is applied first in the chain.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = modifier
                    .padding(horizontal = 32.dp)
                    .fillMaxWidth()
                    .background(color = Color(0xFF595959), shape = RoundedCornerShape(4.dp))
            ) {

                // With 16dp above and below, the 48dp box makes the row 80dp tall unless the text
                // needs more height.
                Box(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 16.dp, bottom = 16.dp)
                        .size(48.dp)
                ) {
                    // No progress value is passed, so the indicator spins without showing how much
                    // work is done.
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        strokeWidth = 2.dp,
                        color = yvColor
                    )
                }

                Text(
                    text = message,
                    modifier = Modifier.padding(start = 8.dp),
                    color = Color.White,
                    fontSize = 10.sp
                )
            }
        }
    }
}

@Preview
@Composable
fun LoadingDialogPreview() {
    // The preview passes true because a false flag renders nothing.
    LoadingDialog(visible = true)
}
