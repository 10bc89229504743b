/*
 * Launches one of two coroutine blocks in a stored scope when invoked with no arguments. Mode 0
 * starts the first retrieve snackbar with a context and a host state. Any other mode starts
 * scrolling to the similar offers section with a view model and a section map.
 */
package app.di.wiring;

import coroutines.CoroutineLauncher;
import companydetail.CompanyDetailViewModel;
import Oc.f_2;
import W7.l_2;
import app.responses.detail.ScrollToSimilarOffersSection;

import android.content.Context;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextCoroutineLambda implements Function0 {
    public final int mode;
    public final f_2 scope;
    public final Object context;
    /**
     * Holds the host state in mode 0 and the LinkedHashMap of sections otherwise. The context
     * field likewise holds the view model outside mode 0.
     */
    public final Object map;

    public ContextCoroutineLambda(f_2 scope, Object context1, Object map1, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.context = context1;
        this.map = map1;
    }

    @Override
    public final Object invoke() {
        switch(this.mode) {
            case 0:
                Context context2 = (Context)this.context;
                l_2 hostState = (l_2)this.map;
                ShowFirstRetrieveSnackbar block = new ShowFirstRetrieveSnackbar(hostState, context2, null);
                CoroutineLauncher.launch(this.scope, null, null, block, 3);
                return Unit.INSTANCE;

            default:
                LinkedHashMap sections = (LinkedHashMap)this.map;
                CompanyDetailViewModel viewModel = (CompanyDetailViewModel)this.context;
                ScrollToSimilarOffersSection scrollBlock = new ScrollToSimilarOffersSection(viewModel, sections, null);
                CoroutineLauncher.launch(this.scope, null, null, scrollBlock, 3);
                return Unit.INSTANCE;
        }
    }
}
