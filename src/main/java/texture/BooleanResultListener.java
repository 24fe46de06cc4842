package texture;

public final class BooleanResultListener implements l0.a_2<Boolean> {

    @Override
    public final void accept(Object result) {
        // A result that is not a Boolean throws ClassCastException here.
        Boolean value = (Boolean) result;
    }
}
