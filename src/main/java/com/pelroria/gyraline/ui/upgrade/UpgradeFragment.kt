/*
 * Shows the Pro upgrade screen and runs it from the GyralineViewModel that the whole activity
 * shares. The buy button starts a purchase, and its enabled state follows canPurchasePro. Once
 * isProPurchased turns true, the fragment posts a message and navigates to returnToAfterBuy.
 * Because the view model belongs to the activity, the destination stored before the user was sent
 * here can still be read.
 */
package com.pelroria.gyraline.ui.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.pelroria.gyraline.GyralineFragment
import com.pelroria.gyraline.GyralineViewModel
import com.pelroria.gyraline.R
import com.pelroria.gyraline.databinding.FragmentUpgradeBinding

class UpgradeFragment : GyralineFragment() {
    private var _binding: FragmentUpgradeBinding? = null
    private val gyralineViewModel: GyralineViewModel by activityViewModels()

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUpgradeBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.button.setOnClickListener {
            gyralineViewModel.buyPro(requireActivity())
        }

        // The buy button is usable only while Google Play offers the product.
        gyralineViewModel.canPurchasePro.observe(viewLifecycleOwner) { canPurchase ->
            binding.button.isEnabled = canPurchase
        }

        // LiveData hands over its current value once the view lifecycle starts, so a user who
        // already owns Pro is sent back as soon as this screen appears.
        gyralineViewModel.isProPurchased.observe(viewLifecycleOwner) { proPurchased ->
            if (proPurchased) {
                gyralineViewModel.sendMessage(getString(R.string.message_pro_purchased))
                // back to the page that sent the user here
                findNavController().navigate(gyralineViewModel.returnToAfterBuy)
            }
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout reads the view model directly, and the lifecycle owner lets its expressions
        // follow LiveData changes.
        binding.viewModel = gyralineViewModel
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view be collected while the fragment waits on the back
        // stack; binding throws until onCreateView sets it again.
        _binding = null
    }
}
