package app.ads.bridge;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Gets one signal per package name through the reflected method, shares it via the static cache,
 * and copies the result into the listener.
 */
public final class SignalFetchTask extends AsyncLoadTask {

    public RequestProtos.AdRequest cache = null;
    public final Context context;
    public static final ReferenceCache<SignalData> sign = new ReferenceCache<>();

    public SignalFetchTask(AdLoader loader, String methodName, String methodSignature, SignalProtos.Signal.AdListener listener, int async, int floor, Context context, RequestProtos.AdRequest cache) {
        super(loader, methodName, methodSignature, listener, async, 27);
        this.cache = cache;
        this.context = context;
    }

    /**
     * Blocks until the loader's signal task finishes, if one exists. Interruption or task failure
     * gives null, as does a missing or valueless cached signal.
     */
    private final String getCachedSignalValue() {
        try {
            if (this.loader.getSignalTask() != null) {
                this.loader.getSignalTask().get();
            }
            SignalProtos.Signal response = this.loader.getCachedSignal();
            if (response != null && response.hasValue()) {
                return response.getValue();
            }
            return null;
        } catch (InterruptedException | ExecutionException e) {
            return null;
        }
    }

    /**
     * Returns the caller's signal only when it is non-empty. Otherwise it returns null, including
     * for a null request.
     */
    public static String getRawSignal(RequestProtos.AdRequest cache) {
        if (cache != null && cache.hasCallerSignal() && !StringUtils.isNullOrEmpty(cache.getCallerSignal().getSignal())) {
            return cache.getCallerSignal().getSignal();
        }
        return null;
    }

    @Override
    public final void load() throws IllegalAccessException, InvocationTargetException {
        SignalData responseFromSign;
        // Locking the reference for this package name serializes the tasks that share it, so only
        // one of them generates at a time.
        AtomicReference<SignalData> reference = sign.get(this.context.getPackageName());
        synchronized (reference) {
            SignalData responseFromAtomic = reference.get();
            // Generate a new signal only when no usable one is cached
            if (responseFromAtomic == null || StringUtils.isNullOrEmpty(responseFromAtomic.signal) || responseFromAtomic.signal.equals("E") || responseFromAtomic.signal.equals("0000000000000000000000000000000000000000000000000000000000000000")) {
                SignalSource source;
                // Source priority is caller-provided first. GASS is chosen only when the request
                // asks for it and the loader reports it available. ADSHIELD is the fallback.
                if (!StringUtils.isNullOrEmpty(getRawSignal(this.cache))) {
                    source = SignalSource.ENUM_SIGNAL_SOURCE_CALLER_PROVIDED;
                } else {
                    RequestProtos.AdRequest request = this.cache;
                    if (StringUtils.isNullOrEmpty(getRawSignal(request)) && request != null && request.hasSourceInfo() && request.getSourceInfo().getSource() == SignalSource.ENUM_SIGNAL_SOURCE_GASS
                            && this.loader.isGassAvailable()) {
                        source = SignalSource.ENUM_SIGNAL_SOURCE_GASS;
                    } else {
                        source = SignalSource.ENUM_SIGNAL_SOURCE_ADSHIELD;
                    }
                }
                Method method = this.method;
                Object[] objArr = new Object[3];
                objArr[0] = this.context;
                // The second argument is true only for the ADSHIELD source.
                objArr[1] = Boolean.valueOf(source == SignalSource.ENUM_SIGNAL_SOURCE_ADSHIELD);
                SettingKey<Boolean> settingKey = AdSettings.SIGNAL_OPTION;
                objArr[2] = SettingsProvider.getSettings().get(settingKey);
                // The call is static because the receiver is null. A non-String result throws
                // ClassCastException. Invocation failures reach execute() as
                // InvocationTargetException.
                String temp = (String) method.invoke(null, objArr);
                responseFromSign = new SignalData(temp);
                // An empty or "E" result falls back by source: GASS uses the loader's cached
                // signal, caller-provided uses the caller's string, and ADSHIELD keeps the result.
                if (StringUtils.isNullOrEmpty(responseFromSign.signal) || responseFromSign.signal.equals("E")) {
                    switch (source) {
                        case ENUM_SIGNAL_SOURCE_GASS:
                            String stored = getCachedSignalValue();
                            if (!StringUtils.isNullOrEmpty(stored)) {
                                responseFromSign.signal = stored;
                            }
                            break;
                        case ENUM_SIGNAL_SOURCE_CALLER_PROVIDED:
                            responseFromSign.signal = this.cache.getCallerSignal().getSignal();
                            break;
                        default:
                            break;
                    }
                }
                // The result is stored even when still unusable, so a later call tries generation
                // again.
                reference.set(responseFromSign);
            }
            // Reading inside the lock picks up a signal cached by another task as well as this
            // one.
            responseFromSign = reference.get();
        }
        // All five values are set under the listener's lock, so other holders of that lock see
        // them together.
        synchronized (this.listener) {
            if (responseFromSign != null) {
                this.listener.setSignal(responseFromSign.signal);
                this.listener.setSecondValue(responseFromSign.secondValue);
                this.listener.setThirdValue(responseFromSign.thirdValue);
                this.listener.setFourthValue(responseFromSign.fourthValue);
                this.listener.setFifthValue(responseFromSign.fifthValue);
            }
        }
    }
}
