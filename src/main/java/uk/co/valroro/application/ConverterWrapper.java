package uk.co.valroro.application;

import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

import uk.co.valroro.logging.Logger2;

/**
 * The converter of the app's RestAdapters: passes every body to the wrapped converter, logging a
 * body that does not convert before rethrowing.
 */
public class ConverterWrapper implements Converter {

    private final Converter delegate;

    public ConverterWrapper(Converter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        try {
            return delegate.fromBody(body, type);
        } catch (ConversionException e) {
            Logger2.logCallerObject(e);
            throw e;
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        return delegate.toBody(object);
    }
}
