package b.d.a;

import androidx.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;

public final class a_2<TranscodeType> extends TransitionOptions<a_2<TranscodeType>, TranscodeType> {

  /**
   * Each static factory creates a fresh instance and forwards its argument to the same-named
   * instance call.
   */
  @NonNull
  public static <TranscodeType> a_2<TranscodeType> b(int id) {
    return new a_2<TranscodeType>().transition(id);
  }

  @NonNull
  public static <TranscodeType> a_2<TranscodeType> i() {
    return new a_2<TranscodeType>().dontTransition();
  }

  /**
   * Both b overloads take one argument and differ only by its type.
   */
  @NonNull
  public static <TranscodeType> a_2<TranscodeType> b(
      @NonNull com.bumptech.glide.request.transition.ViewPropertyTransition.Animator transitionFactory) {
    return new a_2<TranscodeType>().transition(transitionFactory);
  }

  @NonNull
  public static <TranscodeType> a_2<TranscodeType> b(
      @NonNull com.bumptech.glide.request.transition.TransitionFactory<? super TranscodeType> transitionOptions) {
    return new a_2<TranscodeType>().transition(transitionOptions);
  }


}
