/*
 * Factory contract: create builds a GenericViewHolder, typed to some GenericAdapter subtype, for
 * the given parent ViewGroup.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.helper;

import android.view.ViewGroup;

import com.galdetor.raqtan.team_permissions.rest_screen.adapter.GenericAdapter;
import com.galdetor.raqtan.team_permissions.rest_screen.view_holder.GenericViewHolder;

public interface HolderCreator {
    GenericViewHolder<? extends GenericAdapter> create(ViewGroup parent);
}
