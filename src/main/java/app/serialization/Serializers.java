package app.serialization;

public abstract class Serializers {

    public static final A2.n_2 serializers;

    // Registers the shared serializer for this class and SerializerBase
    static {
        j3.d_2 builder = new j3.d_2();
        Class<Serializers> type = Serializers.class;
        ObjectSerializer serializer = ObjectSerializer.INSTANCE;
        builder.a(type, serializer);
        builder.a(SerializerBase.class, serializer);
        // The builder is passed as it stands after both registrations, so any further type must be
        // added before this line.
        serializers = new A2.n_2(builder, 19);
    }
}
