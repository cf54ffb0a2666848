package sensors;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

/**
 * Builds a number format of the sensor screens on first use (the shrinker merged such
 * initializers into one class), with '.' as decimal separator whatever the device locale. Kind 4
 * is the pressure format (two decimals), 5 the light and step format (up to two decimals), 6 and
 * 7 the vector and orientation formats (digits set per call) and 8 the proximity format (up to two
 * decimals).
 */
public final class FormatFactory implements Function0 {
    public final int kind;

    public FormatFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 4:
                return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            case 5:
            case 8: {
                NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
                format.setMaximumFractionDigits(2);
                return format;
            }
            case 6:
            case 7:
            default:
                return NumberFormat.getNumberInstance(Locale.US);
        }
    }
}
