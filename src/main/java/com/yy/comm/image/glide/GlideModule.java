package com.yy.comm.image.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import f.c.a.d_2;
import f.c.a.o.p.j_2;
import f.c.a.q.a;
import f.c.a.s.g_2;

public class GlideModule extends a {

    /**
     * Read on each a() call, so a change affects only builders configured afterwards.
     */
    public j_2 sDiskCacheStrategy = j_2.c_3;

    @Override
    public void a(@NonNull Context context, @NonNull d_2 builder) {
        // Options are applied to the builder before super.a runs.
        g_2 options = new g_2()
                .f(sDiskCacheStrategy);
        builder.c(options);
        super.a(context, builder);
    }
}
