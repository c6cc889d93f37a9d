/*
 * Creates a component on demand from a stored name and payload, choosing between two library
 * helpers by an integer type when the container asks for an instance.
 */
package app.components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class DeferredComponentFactory implements ComponentFactory {
    public final int type;
    public final String name;
    public final Object payload;

    public DeferredComponentFactory(String name, int type, Object payload) {
        this.type = type;
        this.name = name;
        this.payload = payload;
    }

    /**
     * The payload is only cast here, at create time, so a payload of the wrong kind passes
     * construction and fails later with ClassCastException.
     */
    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // 0: monitored component, otherwise a library version extractor
        switch (this.type) {
            case 0:
                return ComponentMonitor.a(this.name, (Component) this.payload, componentContainer);
            // Every type other than 0, negatives included, lands here and needs a VersionExtractor
            // payload.
            default:
                return LibraryVersionComponent.a(this.name, (LibraryVersionComponent.VersionExtractor) this.payload, componentContainer);
        }
    }
}
