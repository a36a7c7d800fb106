/*
 * Lets a test watch one payload type: record swaps that type's registration for one with the same
 * codec, whose handler adds each payload to the returned list and then calls the handler it
 * replaced. It uses the to-server map when the id is there and the to-client map otherwise, and
 * the swap stays in place after the test.
 */
package com.dorvimex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.network.registration.PayloadRegistrar.Registration;

/** Records the payloads of one type that reach their handler, which still handles them. */
final class Payloads {

    private Payloads() {
    }

    @SuppressWarnings("unchecked")
    static <T extends CustomPacketPayload> List<T> record(CustomPacketPayload.Type<T> type) {
        Map<ResourceLocation, Registration<?>> direction =
                PayloadRegistrar.TO_SERVER.containsKey(type.id()) ? PayloadRegistrar.TO_SERVER : PayloadRegistrar.TO_CLIENT;
        Registration<T> registered = (Registration<T>) direction.get(type.id());
        List<T> seen = new ArrayList<>();
        direction.put(type.id(), new Registration<>(registered.codec(), (payload, context) -> {
            seen.add(payload);
            registered.handler().handle(payload, context);
        }));
        return seen;
    }
}
