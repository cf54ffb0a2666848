package app.webview;

import android.hardware.Sensor;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * A sensor's reading as a row: a tap opens the sensor's details, a long press copies the row.
 */
public final class SensorInfoRow extends InfoRow {
    public final Sensor sensor;

    public SensorInfoRow(@NonNull Sensor sensor, @NonNull String title, String text) {
        super(title, text);
        this.sensor = sensor;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && Objects.equals(sensor, ((SensorInfoRow) other).sensor);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hashCode(sensor);
    }

    @Override
    public String toString() {
        return "SensorInfoRow(sensor=" + sensor + ", title=" + title + ", text=" + text + ")";
    }
}
