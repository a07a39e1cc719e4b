package com.bumptech.glide;

import androidx.annotation.NonNull;

public final class GenericTransitionOptions<TranscodeType> extends TransitionOptions<GenericTransitionOptions<TranscodeType>, TranscodeType> {

  /**
   * Each static factory creates a fresh instance and forwards its argument to the matching
   * instance call.
   */
  @NonNull
  public static <TranscodeType> GenericTransitionOptions<TranscodeType> with(int id) {
    return new GenericTransitionOptions<TranscodeType>().transition(id);
  }

  @NonNull
  public static <TranscodeType> GenericTransitionOptions<TranscodeType> withNoTransition() {
    return new GenericTransitionOptions<TranscodeType>().dontTransition();
  }

  /**
   * Both with overloads take one argument and differ only by its type.
   */
  @NonNull
  public static <TranscodeType> GenericTransitionOptions<TranscodeType> with(
      @NonNull com.bumptech.glide.request.transition.ViewPropertyTransition.Animator animator) {
    return new GenericTransitionOptions<TranscodeType>().transition(animator);
  }

  @NonNull
  public static <TranscodeType> GenericTransitionOptions<TranscodeType> with(
      @NonNull com.bumptech.glide.request.transition.TransitionFactory<? super TranscodeType> transitionFactory) {
    return new GenericTransitionOptions<TranscodeType>().transition(transitionFactory);
  }


}
