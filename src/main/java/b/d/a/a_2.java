package b.d.a;

import a.b.h0;

public final class a_2<TranscodeType> extends m<a_2<TranscodeType>, TranscodeType> {

  /**
   * Each static factory creates a fresh instance and forwards its argument to the same-named
   * instance call.
   */
  @h0
  public static <TranscodeType> a_2<TranscodeType> b(int id) {
    return new a_2<TranscodeType>().a(id);
  }

  @h0
  public static <TranscodeType> a_2<TranscodeType> i() {
    return new a_2<TranscodeType>().a();
  }

  /**
   * Both b overloads take one argument and differ only by its type.
   */
  @h0
  public static <TranscodeType> a_2<TranscodeType> b(
      @h0 b.d.a.u.m.j.a_2 transitionFactory) {
    return new a_2<TranscodeType>().a(transitionFactory);
  }

  @h0
  public static <TranscodeType> a_2<TranscodeType> b(
      @h0 b.d.a.u.m.g<? super TranscodeType> transitionOptions) {
    return new a_2<TranscodeType>().a(transitionOptions);
  }


}
