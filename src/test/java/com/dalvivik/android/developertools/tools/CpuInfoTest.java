/*
 * Opens the CPU row from the main screen and checks it against the real files of the machine
 * running the JVM. Each core's row must show either a speed or a failure message, depending on
 * whether that core's cpufreq files can be read. The test then taps the /proc/cpuinfo row and
 * follows the started intent into FileActivity. A second test watches the view model's job across
 * pause and resume, and a third calls the formatters directly with kHz strings.
 */
package com.dalvivik.android.developertools.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dalvivik.android.developertools.GenericFragmentActivity;
import com.dalvivik.android.developertools.R;
import com.dalvivik.android.developertools.feature.file.FileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import app.webview.TextItem;
import cpufrequency.CpuFrequencyFragment;
import cpufrequency.CpuFrequencyViewModel;

/** The CPU screen shows each core's speed from cpufreq and opens /proc/cpuinfo. */
@RunWith(RobolectricTestRunner.class)
public class CpuInfoTest {
    @Test
    public void cpuRowShowsEachCoreAndOpensProcCpuinfo() throws Exception {
        FragmentActivity screen = ToolScreen.openRow(1, R.id.textView_cpu_info);
        Map<String, String> rows = ToolScreen.texts(ToolScreen.rows(screen));
        // The expected count follows the processor count of the host running the test, not a fixed
        // device.
        int cores = Runtime.getRuntime().availableProcessors();
        // One row per core plus one more, the /proc/cpuinfo row tapped below; because rows come
        // back as a map keyed by title, the count also needs every title to be distinct.
        assertEquals(cores + 1, rows.size());
        for (int core = 0; core < cores; core++) {
            String dir = "/sys/devices/system/cpu/cpu" + core + "/cpufreq/";
            String speed = rows.get("CPU " + core);
            // Where this machine has no cpufreq files the row tells why it has no speed.
            if (new File(dir + "scaling_cur_freq").canRead() && new File(dir + "cpuinfo_max_freq").canRead()) {
                // A readable core must match a text such as 1.2 GHz (0.3 GHz - 2.4 GHz), and a
                // percentage with a slash may come before the range, as in 1.2 GHz (50% / 0.3 GHz
                // - 2.4 GHz).
                assertTrue(speed, speed.matches("[\\d.]+ [GK]Hz \\((\\d+% / )?[\\d.]+ [GK]Hz - [\\d.]+ [GK]Hz\\)"));
            } else {
                assertTrue(speed, speed.startsWith("Failed to get speed: " + dir));
            }
        }

        ToolScreen.tap(screen, "/proc/cpuinfo");
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(FileActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("/proc/cpuinfo", intent.getStringExtra("extra_file_name"));
        String shown = ((TextItem) ToolScreen.rows(ToolScreen.open(intent)).get(0)).text;
        // Only the first line is compared; Files.readAllLines throws on a host without
        // /proc/cpuinfo, failing the test.
        assertEquals(Files.readAllLines(Paths.get("/proc/cpuinfo")).get(0), shown.split("\n")[0]);
    }

    @Test
    public void speedsAreRefreshedOnlyWhileTheScreenIsResumed() throws Exception {
        Intent intent = ToolScreen.tapRow(ToolScreen.startMain(), 1, R.id.textView_cpu_info);
        ActivityController<GenericFragmentActivity> controller = Robolectric.buildActivity(GenericFragmentActivity.class, intent).setup();
        ToolScreen.rows(controller.get());
        // Takes the first attached fragment to be the CPU fragment in order to reach its view
        // model.
        CpuFrequencyViewModel viewModel = ((CpuFrequencyFragment) controller.get().getSupportFragmentManager().getFragments().get(0)).viewModel;
        assertTrue(viewModel.job.isActive());
        // Pausing must leave the job inactive, and resuming must give an active job again.
        controller.pause();
        assertFalse(viewModel.job.isActive());
        controller.resume();
        assertTrue(viewModel.job.isActive());
    }

    @Test
    public void frequenciesInKHzAreShownInGHzAboveAThousand() {
        CpuFrequencyViewModel viewModel = new CpuFrequencyViewModel(RuntimeEnvironment.getApplication());
        // Inputs are kHz strings: 1200000 kHz is 1.2 GHz, written with three decimals by the
        // precise formatter and trimmed to 1.2 by the plain one; 500000 kHz gives 0.5 GHz, while
        // 800 stays in KHz.
        assertEquals("1.200 GHz", CpuFrequencyViewModel.formatFrequencyPrecise(viewModel, "1200000"));
        assertEquals("1.2 GHz", CpuFrequencyViewModel.formatFrequency(viewModel, "1200000"));
        assertEquals("0.5 GHz", CpuFrequencyViewModel.formatFrequency(viewModel, "500000"));
        assertEquals("800 KHz", CpuFrequencyViewModel.formatFrequency(viewModel, "800"));
        // A non-numeric value such as offline comes back unchanged.
        assertEquals("offline", CpuFrequencyViewModel.formatFrequencyPrecise(viewModel, "offline"));
    }
}
