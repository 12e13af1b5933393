package bribelia.config_appliance.tool;

import it.unitsoftware.appliance.LCCStub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Contesto dell'interfaccia di configurazione: l'apparato connesso, i DAO condivisi (uno per classe,
 * creato al primo uso) e lo stub LCC dell'apparato.
 */
public class GUIContext {
    private static final GUIContext istanza = new GUIContext();
    private static volatile Appliance applianceConnesso;
    private final Map<Class<?>, Object> dao = new ConcurrentHashMap<>();
    private final LCCStub lccStub = new LCCStub();

    private GUIContext() {
    }

    public static GUIContext getInstance() {
        return istanza;
    }

    /** L'apparato scelto, null se nessuno è connesso. */
    public static Appliance getCurrentlyConnectedAppliance() {
        return applianceConnesso;
    }

    public static void setCurrentlyConnectedAppliance(Appliance a) {
        applianceConnesso = a;
    }

    public Object getDaoForClass(Class<?> daoClass) {
        return dao.computeIfAbsent(daoClass, new Function<Class<?>, Object>() {
            public Object apply(Class<?> c) {
                try {
                    return c.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalArgumentException("DAO non istanziabile: " + c.getName(), ex);
                }
            }
        });
    }

    public LCCStub getLCCStub() {
        return lccStub;
    }
}
