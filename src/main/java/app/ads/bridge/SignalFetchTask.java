/*
 * Produces a signal for an ad request by invoking a method found through the loader, and caches
 * the result per app package in a static map so tasks for that package reuse it. Generation runs
 * while holding the package's reference, so concurrent tasks wait and then read what the first one
 * stored. An empty result may fall back to a stored value or to the caller's value, and the chosen
 * data is finally copied into the listener.
 */
package app.ads.bridge;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

public final class SignalFetchTask extends AsyncLoadTask {

    public RequestProtos.AdRequest request = null;
    public final Context context;
    public static final ReferenceCache<SignalData> signalCache = new ReferenceCache<>();

    public SignalFetchTask(AdLoader loader, String methodName, String methodSignature, SignalProtos.Signal.AdListener listener, int metricValue, int floor, Context context, RequestProtos.AdRequest request) {
        super(loader, methodName, methodSignature, listener, metricValue, 27);
        this.request = request;
        this.context = context;
    }

    /**
     * Waits for the loader's signal task to finish, if one exists, then returns the loader's
     * cached signal value. Returns null when there is no cached signal, when it has no value, or
     * when the wait is interrupted or fails.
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
     * Returns the caller's signal from the request, or null when the request is null, has no
     * caller signal, or that signal is empty.
     */
    public static String getRawSignal(RequestProtos.AdRequest request) {
        if (request != null && request.hasCallerSignal() && !StringUtils.isNullOrEmpty(request.getCallerSignal().getSignal())) {
            return request.getCallerSignal().getSignal();
        }
        return null;
    }

    @Override
    public final void load() throws IllegalAccessException, InvocationTargetException {
        SignalData signalData;
        AtomicReference<SignalData> reference = signalCache.get(this.context.getPackageName());
        synchronized (reference) {
            SignalData cached = reference.get();
            // Generate a new signal only when no usable one is cached
            if (cached == null || StringUtils.isNullOrEmpty(cached.signal) || cached.signal.equals("E") || cached.signal.equals("0000000000000000000000000000000000000000000000000000000000000000")) {
                SignalSource source;
                // A non-empty caller signal wins. Otherwise GASS is used only if the request names
                // GASS as its source and the loader reports it available; every other case falls
                // to ADSHIELD.
                if (!StringUtils.isNullOrEmpty(getRawSignal(this.request))) {
                    source = SignalSource.ENUM_SIGNAL_SOURCE_CALLER_PROVIDED;
                } else {
                    RequestProtos.AdRequest request = this.request;
                    if (StringUtils.isNullOrEmpty(getRawSignal(request)) && request != null && request.hasSourceInfo() && request.getSourceInfo().getSource() == SignalSource.ENUM_SIGNAL_SOURCE_GASS
                            && this.loader.isGassAvailable()) {
                        source = SignalSource.ENUM_SIGNAL_SOURCE_GASS;
                    } else {
                        source = SignalSource.ENUM_SIGNAL_SOURCE_ADSHIELD;
                    }
                }
                Object[] args = new Object[3];
                args[0] = this.context;
                // The second argument is true only for ADSHIELD. The method is invoked with a null
                // receiver, so it must be static.
                args[1] = Boolean.valueOf(source == SignalSource.ENUM_SIGNAL_SOURCE_ADSHIELD);
                args[2] = SettingsProvider.getSettings().get(AdSettings.SIGNAL_OPTION);
                signalData = new SignalData((String) this.method.invoke(null, args));
                // When the result is empty or "E", GASS falls back to the loader's cached signal
                // and a caller-provided source falls back to the request's own signal; ADSHIELD
                // keeps the result as it is.
                if (StringUtils.isNullOrEmpty(signalData.signal) || signalData.signal.equals("E")) {
                    switch (source) {
                        case ENUM_SIGNAL_SOURCE_GASS:
                            String stored = getCachedSignalValue();
                            if (!StringUtils.isNullOrEmpty(stored)) {
                                signalData.signal = stored;
                            }
                            break;
                        case ENUM_SIGNAL_SOURCE_CALLER_PROVIDED:
                            signalData.signal = this.request.getCallerSignal().getSignal();
                            break;
                        default:
                            break;
                    }
                }
                // The data is stored even when its signal is still empty; the check above treats
                // that as unusable, so the next task generates it again.
                reference.set(signalData);
            }
            signalData = reference.get();
        }
        // All five values are set while holding the listener's lock, so other code locking the
        // listener never sees a mix of old and new values.
        synchronized (this.listener) {
            if (signalData != null) {
                this.listener.setSignal(signalData.signal);
                this.listener.setSecondValue(signalData.secondValue);
                this.listener.setThirdValue(signalData.thirdValue);
                this.listener.setFourthValue(signalData.fourthValue);
                this.listener.setFifthValue(signalData.fifthValue);
            }
        }
    }
}
