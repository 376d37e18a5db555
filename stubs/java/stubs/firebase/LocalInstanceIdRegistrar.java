// Stand-in for Google's push service: registers LocalInstanceId as the FirebaseInstanceIdInternal
// that firebase-messaging takes its push token from (see LocalInstanceId).
package stubs.firebase;

import android.content.Context;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import java.util.Collections;
import java.util.List;

public final class LocalInstanceIdRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseInstanceIdInternal.class)
                .add(Dependency.required(FirebaseApp.class))
                .add(Dependency.required(Context.class))
                .factory(c -> new LocalInstanceId(c.get(Context.class), c.get(FirebaseApp.class).getName()))
                .build());
    }
}
