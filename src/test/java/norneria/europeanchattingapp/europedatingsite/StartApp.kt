/*
 * Builds whichever activity the manifest's launch intent names and runs it to resumed. It then
 * walks the visible views of the window and of every showing dialog, and renders the decor view
 * into a bitmap. Nothing is asserted beyond the launch intent existing, so the printed output and
 * the image are what a reader checks.
 */
package norneria.europeanchattingapp.europedatingsite

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app as the launcher does (`mvn -B test -Dtest=StartApp`): the manifest's launch
 * activity, on the Robolectric host. Prints the texts on the screen and writes
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // The !! fails the run if the manifest declares no launcher activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        // Runs work posted during startup, so views and dialogs shown after create are in place
        // before anything is read.
        shadowOf(Looper.getMainLooper()).idle()

        println("Started ${launcher.simpleName}; on the screen:")
        printTexts(activity.window.decorView)
        // getShownDialogs also keeps dialogs already dismissed, so only those still showing are
        // printed.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            println("Dialog:")
            printTexts(it.window!!.decorView)
        }

        val root = activity.window.decorView
        // NATIVE graphics mode gives real pixels here, and the decor view's laid-out width and
        // height set the bitmap's size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // A view that is not visible is skipped together with all its children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
