/*
 * Shared stateless mapper that parses each string into a Float; parseFloat throws on text that is
 * not a number.
 */
package app.calibration;

import io.reactivex.functions.Function;

//ECGData
public final class FloatParseFunction implements Function {
    public static final FloatParseFunction INSTANCE = new FloatParseFunction();

    @Override
    public final Object apply(Object obj) {
        String value = (String) obj;
        return Float.parseFloat(value);
    }
}
